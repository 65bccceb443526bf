/*
 * Shares the adapter's list: getItemOffsets reserves a band of mTitleHeight above each row whose
 * letter differs from the row before, and onDraw paints a grey band with that letter into the
 * reserved space. Both steps rely on isGroupStart, so the list must be sorted by letter for each
 * letter to get a single header, and it must be the same instance the adapter shows.
 */
package com.dravenia.app.ptkuaid.utils.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Draws a letter header above the first row of each letter group of the shared list.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private static final int BG_COLOR = 0xFFF0F0F0;
    private static final int TEXT_COLOR = 0xFF1E88E5;
    private List<SortModel> mData;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mBounds = new Rect();
    private int mTitleHeight;
    private int mPadding;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        // 28 dp converted to pixels; at density 3 it is 84 px, and the text inset mPadding is half
        // that, 42 px.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        mPadding = mTitleHeight / 2;
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Out-of-range positions, such as NO_POSITION (-1) for a view being removed, get no header.
     */
    private boolean isGroupStart(int position) {
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        // Row 0 always starts a group; any later row starts one when its letters string differs
        // from the previous row's.
        return position == 0 || !mData.get(position).getLetters().equals(mData.get(position - 1).getLetters());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position matches what is drawn on screen, so offsets agree with onDraw during
        // changes.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, isGroupStart(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (!isGroupStart(position)) {
                continue;
            }
            // The band ends at the child's top minus its top margin, so it fills exactly the
            // offset reserved above that row.
            int bottom = child.getTop() - params.topMargin;
            mPaint.setColor(BG_COLOR);
            c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
            String letter = mData.get(position).getLetters();
            mPaint.setColor(TEXT_COLOR);
            mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
            // Centres the glyph box in the band: with an 84 px band and 30 px tall text bounds,
            // the baseline sits 27 px above the band's bottom.
            c.drawText(letter, left + mPadding, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
        }
    }
}
