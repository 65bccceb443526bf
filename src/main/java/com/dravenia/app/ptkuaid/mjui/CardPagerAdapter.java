/*
 * Supplies a ViewPager with weather cards: each CardItem added becomes one page whose CardView is
 * inflated on demand, filled with temperature, wind, week and a condition text and icon, and kept
 * so getCardViewAt can return it. mData and mViews are parallel lists of equal length, and mViews
 * holds null for any page not currently instantiated. Whether the day or night text is shown is
 * decided from the device clock each time a page is bound, and the base elevation is read from the
 * first card inflated.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravenia.app.ptkuaid.BaseApplication;
import com.dravenia.app.ptkuaid.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private List<CardItem> mData;
    /**
     * Indexed like mData; an entry is a live CardView only between instantiateItem and destroyItem
     * for that position, and null otherwise.
     */
    private List<CardView> mViews;
    /**
     * Starts at 0, which acts as "not yet read", and is then taken from an inflated card's own
     * elevation.
     */
    private float mBaseElevation;

    public CardPagerAdapter() {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
    }

    /**
     * Adds a null view slot with each item so that mViews.set(position, ...) in instantiateItem
     * stays in range.
     */
    public void addCardItem(CardItem item) {
        mViews.add(null);
        mData.add(item);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position the pager has not instantiated yet or has already destroyed.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false and then added explicitly, because the pager expects
        // instantiateItem to add the view to the container itself.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.pop_card_adapter_item, container, false);

        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = view.findViewById(R.id.cardView);

        // If the first card's layout elevation is itself 0, this check runs again for every new
        // card.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Example: a base elevation of 2 gives a maximum of 16, so a card's elevation can later be
        // raised to eight times its base.
        cardView.setMaxCardElevation(mBaseElevation * 8);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mViews.set(position, null);
    }

    private void bind(CardItem item, View view) {
        TextView tv_temp = view.findViewById(R.id.tv_temp);
        TextView tv_weather = view.findViewById(R.id.tv_weather);
        TextView tv_wind = view.findViewById(R.id.tv_wind);
        ImageView img_weather = view.findViewById(R.id.img_weather);
        TextView tv_week = view.findViewById(R.id.tv_week);
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 17 to 23 and 0 to 6 count as night, so 17:00 to 06:59 shows the night text and
        // 07:00 to 16:59 the daytime text.
        if (hour >= 17 || hour <= 6) {
            //夜间实况天气
            tv_temp.setText(item.getTemperature());
            tv_weather.setText(item.getNight());
            tv_wind.setText(item.getWind());
            tv_week.setText(item.getWeek());
            // The five characters are tested in order and only the first one found picks an icon.
            // If none appears, the freshly inflated ImageView keeps its layout default. Glide is
            // given the application instance, so the load is not bound to an activity lifecycle.
            if (item.getNight().contains("晴")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_sun1).asBitmap().into(img_weather);
            } else if (item.getNight().contains("雨")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_ruin_1).asBitmap().into(img_weather);
            } else if (item.getNight().contains("云")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_cloud).asBitmap().into(img_weather);
            } else if (item.getNight().contains("霾")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_mai).asBitmap().into(img_weather);
            } else if (item.getNight().contains("雪")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_snow).asBitmap().into(img_weather);
            }
        } else {
            //白天实况天气
            tv_temp.setText(item.getTemperature());
            tv_weather.setText(item.getDayTime());
            tv_wind.setText(item.getWind());
            tv_week.setText(item.getWeek());
            // Same icon choice as the night branch, tested against the daytime text instead.
            if (item.getDayTime().contains("晴")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_sun1).asBitmap().into(img_weather);
            } else if (item.getDayTime().contains("雨")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_ruin_1).asBitmap().into(img_weather);
            } else if (item.getDayTime().contains("云")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_cloud).asBitmap().into(img_weather);
            } else if (item.getDayTime().contains("霾")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_mai).asBitmap().into(img_weather);
            } else if (item.getDayTime().contains("雪")) {
                Glide.with(BaseApplication.getInstance()).load(R.mipmap.ic_snow).asBitmap().into(img_weather);
            }
        }
    }
}
