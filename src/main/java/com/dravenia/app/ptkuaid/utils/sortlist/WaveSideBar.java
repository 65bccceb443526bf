/*
 * Side index view whose height inside padding is split into 27 equal rows. onDraw paints each
 * letter centred in its row with the chosen one highlighted, and onTouchEvent maps the finger's y
 * to a row and tells the listener only when the row changes. mChoose holds the highlighted row and
 * is -1 when nothing is touched.
 */
package com.dravenia.app.ptkuaid.utils.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of the letters A-Z and #; touching or sliding over it reports the letter under the finger.
 */
public class WaveSideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mChoose = -1;
    private OnTouchLetterChangeListener mListener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    private float itemHeight() {
        // 540 px of height with no padding gives 20 px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? 0xFF1E88E5 : 0xFF666666);
            mPaint.setFakeBoldText(i == mChoose);
            // ascent is negative, so this places the baseline where the text's ascent-to-descent
            // box is centred in its row.
            float y = getPaddingTop() + itemHeight * i + (itemHeight - mPaint.ascent() - mPaint.descent()) / 2;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px rows, y = 95 gives index 4, "E"; touches above the top or below the
                // bottom are clamped to "A" or "#", so sliding past either end keeps reporting the
                // edge letter.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Moves within the same row are ignored, so the listener fires once per row change
                // and not on every move event.
                if (index != mChoose) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            default:
                // Up, cancel and any other action clear the highlight without calling the
                // listener.
                mChoose = -1;
                invalidate();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }
}
