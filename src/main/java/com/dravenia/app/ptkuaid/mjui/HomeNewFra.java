/*
 * Builds the home tab in onCreateView. It places a QueryTaskFragment in ll_query and creates three
 * TrackingFragment pages, each with a "type" argument equal to its index and a tab title from
 * mTitles at that same index. The weather entry makes one AMap location request and, when the
 * result arrives, opens weatherActivity with the city and province. Each tap creates a new
 * location client, and that client shuts itself down in its own callback.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.adapter.MainFragmentAdapter;
import com.dravenia.app.ptkuaid.ui.fragment.QueryTaskFragment;
import com.dravenia.app.ptkuaid.ui.fragment.TrackingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the query form on top, the history below in three pages (type 0 all, 1 signed,
 * 2 not signed), and a weather entry that locates once and opens weatherActivity.
 */
public class HomeNewFra extends Fragment {
    /**
     * The array has three entries, so there are three pages and three tabs. Its order fixes both
     * the tab titles and the page types.
     */
    private String[] mTitles = {"全部", "已签收", "未签收"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_home_new, container, false);
        // If the child manager already holds a query form, for example after the view is rebuilt,
        // it is kept rather than replaced.
        if (getChildFragmentManager().findFragmentById(R.id.ll_query) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.ll_query, new QueryTaskFragment()).commit();
        }

        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            TrackingFragment fragment = new TrackingFragment();
            Bundle bundle = new Bundle();
            // Index i is also the page's type, so reordering mTitles changes which filter each tab
            // shows.
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            pages.add(fragment);
        }
        ViewPager mVpHistory = view.findViewById(R.id.mVpHistory);
        mVpHistory.setAdapter(new MainFragmentAdapter(getChildFragmentManager(), pages));
        // Keeps all three pages alive off screen instead of only the default one neighbour, so
        // switching tabs does not rebuild them.
        mVpHistory.setOffscreenPageLimit(mTitles.length);
        TabLayout mTlHistory = view.findViewById(R.id.mTlHistory);
        mTlHistory.setupWithViewPager(mVpHistory);
        // setupWithViewPager takes tab titles from the adapter, and MainFragmentAdapter provides
        // none. The titles are therefore set here, after setup, which would replace any titles set
        // before it.
        for (int i = 0; i < mTitles.length; i++) {
            mTlHistory.getTabAt(i).setText(mTitles[i]);
        }

        view.findViewById(R.id.tv_weather_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locateForWeather();
            }
        });
        return view;
    }

    private void locateForWeather() {
        // The application context keeps the client from holding this fragment's activity.
        final AMapLocationClient client = new AMapLocationClient(getContext().getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // The client reports a single fix and then stops.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The client is stopped and destroyed before any other check, so it is released
                // even when the fragment is gone or no location came back.
                client.stopLocation();
                client.onDestroy();
                // The callback can arrive after the fragment is detached. getContext would then be
                // null, so nothing is shown.
                if (!isAdded()) {
                    return;
                }
                if (location == null) {
                    Toast.makeText(getContext(), "定位失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(getContext(), weatherActivity.class);
                // weatherActivity gets the city under the key CITY and the province under PRO.
                intent.putExtra("CITY", location.getCity());
                intent.putExtra("PRO", location.getProvince());
                startActivity(intent);
            }
        });
        client.startLocation();
    }
}
