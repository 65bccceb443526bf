/*
 * A FragmentStatePagerAdapter that also implements CardAdapter, so ShadowTransformer can read its
 * base elevation and card views. The elevation is fixed when the adapter is built. Pages come from
 * mFragments, and nothing in this class adds to that list.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment-based card pager. weatherActivity builds one but adds no card fragments to it, so it
 * stays empty.
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {
    /**
     * The backing list for getItem and getCount. It starts empty.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation) {
        super(fm);
        mBaseElevation = baseElevation;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for every position, so a caller gets no card view from this adapter.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
