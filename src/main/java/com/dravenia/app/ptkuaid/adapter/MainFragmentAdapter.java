/*
 * A pager adapter that returns the fragment at each position of the list it is given. The page
 * count is the size of that list.
 */
package com.dravenia.app.ptkuaid.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list, in list order.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The list is stored by reference, not copied. getItem and getCount read it each time they are
     * called.
     */
    private List<Fragment> fragmentList;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
