/*
 * Clips the image to a circle before the normal ImageView drawing. The clip is rebuilt from the
 * current width and height on every draw.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView whose image is clipped to the largest circle that fits the view.
 */
public class CircleImageView extends AppCompatImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // The path is reset each time so the circle follows size changes. The radius is half the
        // shorter side: for example, a 200x100 view gets a circle of radius 50 centred at (100,
        // 50).
        clipPath.reset();
        clipPath.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        // save and restore bracket the clip so it applies only to this image and not to later
        // drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
