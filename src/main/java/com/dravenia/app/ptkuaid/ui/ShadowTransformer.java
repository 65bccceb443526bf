package com.dravenia.app.ptkuaid.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.dravenia.app.ptkuaid.mjui.CardAdapter;

/**
 * Raises the card in the middle of the pager (and, with scaling on, enlarges it) in step with the
 * scroll; the card leaving sinks back as the next one comes in.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private static final float SCALE_GAIN = 0.1f;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        viewPager.addOnPageChangeListener(this);
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        // The cards are set in onPageScrolled, where the adapter gives them by position.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left; positionOffset is how far the next page has come in.
        setCard(position, 1 - positionOffset);
        setCard(position + 1, positionOffset);
    }

    private void setCard(int position, float weight) {
        if (position >= mAdapter.getCount()) {
            return;
        }
        CardView card = mAdapter.getCardViewAt(position);
        if (card == null) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * weight);
        float scale = mScalingEnabled ? 1 + SCALE_GAIN * weight : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
