/*
 * Shows the current weather and a forecast for a city and province passed in by the caller.
 * initView sets the layout, creates the Volley queue and reads the "CITY" and "PRO" extras.
 * initEvent needs all three, so it must come after initView; it sends the city and province to a
 * weather query service. Its success callback fills the text labels, picks an icon and builds one
 * forecast card per day into a ViewPager. The queue is stopped in onDestroy.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dravenia.app.multilib.base.NormalActivity;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.mjui.volley.VolleyRequestCllBack;
import com.dravenia.app.ptkuaid.mjui.volley.VolleyRequestUtil;
import com.dravenia.app.ptkuaid.ui.ShadowTransformer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class weatherActivity extends NormalActivity {
    @BindView(R.id.img_weather)
    ImageView img_weather;
    @BindView(R.id.tv_air)
    TextView tv_air;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.m_back)
    ImageView m_back;

    /**
     * Set from the intent in initView, then read by the request parameters and by the labels in
     * the response handler.
     */
    String city, provice;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_province)
    TextView tv_province;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private RequestQueue queue;

    private CardPagerAdapter mCardAdapter;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    private ShadowTransformer mFragmentCardShadowTransformer;

    @Override
    public void initView() {
        setContentView(R.layout.activity_weather);
        queue = Volley.newRequestQueue(this);
        Intent intent = getIntent();
        city = intent.getStringExtra("CITY");//城市
        provice = intent.getStringExtra("PRO");//省份
    }

    @Override
    public void init() {
        m_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weatherActivity.this.finish();
            }
        });
    }

    @Override
    public void initEvent() {
        mCardAdapter = new CardPagerAdapter();

        //异步请求
        Map<String, String> params = new HashMap<>();
        params.put("key", "YOUR_MOB_APP_KEY");
        params.put("city", city);
        params.put("province", provice);

        queue.add(VolleyRequestUtil.RequestWithParams("http://apicloud.mob.com/v1/weather/query", params, new VolleyRequestCllBack() {
            @Override
            public void onSuccess(String result) {
                // Only the first entry of the parsed result list is used for the labels, the icon
                // and the forecast.
                final WeatherGson gson = new Gson().fromJson(result, WeatherGson.class);

                tv_city.setText(city);
                tv_province.setText(provice);

                // With no result entries only the city and province labels are filled and no cards
                // are built, which also keeps the get(0) calls below off an empty list.
                if (gson.getResult() == null || gson.getResult().isEmpty()) {
                    return;
                }

                tv_air.setText("空气："+gson.getResult().get(0).getAirCondition());
                tv_weather.setText("天气:"+gson.getResult().get(0).getWeather());
                tv_temp.setText("气温："+gson.getResult().get(0).getTemperature());
                // The first match wins, checked in the order 晴, 雨, 云, 霾, 雪. So "多云转晴" gets the sun
                // icon even though it also contains 云. Text matching none of them leaves the image
                // unchanged.
                if (gson.getResult().get(0).getWeather().contains("晴")) {
                    Glide.with(weatherActivity.this).load(R.mipmap.ic_sun1)
                            .asBitmap().into(img_weather);
                }else if (gson.getResult().get(0).getWeather().contains("雨")){
                    Glide.with(weatherActivity.this).load(R.mipmap.ic_ruin_1)
                            .asBitmap().into(img_weather);
                }else if (gson.getResult().get(0).getWeather().contains("云")){
                    Glide.with(weatherActivity.this).load(R.mipmap.ic_cloud)
                            .asBitmap().into(img_weather);
                }else if (gson.getResult().get(0).getWeather().contains("霾")){
                    Glide.with(weatherActivity.this).load(R.mipmap.ic_mai)
                            .asBitmap().into(img_weather);
                }else if (gson.getResult().get(0).getWeather().contains("雪")){
                    Glide.with(weatherActivity.this).load(R.mipmap.ic_snow)
                            .asBitmap().into(img_weather);
                }

                if (gson.getResult() != null){
                    List<WeatherGson.ResultBean.FutureBean> future = gson.getResult().get(0).getFuture();

                    if (future.size()>0){

                        Calendar calendar =Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);//获取当前的小时数

                        // Night covers hours 18 to 23 and 0 to 5: at 17:59 the hour is 17 and day
                        // texts are used, while at 18:00 night texts are used.
                        if (hour >17 ||hour<6){//转换当前的昼夜状态

                            // At night the first card takes the first day's night text as is,
                            // while later days fall back to "晴" when their night text is null.
                            mCardAdapter.addCardItem(new CardItem(future.get(0).getNight(),
                                    future.get(0).getTemperature(),future.get(0).getWeek(),future.get(0).getWind()));

                            for (int i = 1;i< future.size(); i++ ){

                               mCardAdapter.addCardItem(new CardItem(future.get(i).getNight()==null?"晴":future.get(i).getNight(),
                                       future.get(i).getTemperature(),future.get(i).getWeek(),future.get(i).getWind()));

                            }

                        }else{
                            // In daytime every card, today's included, takes its day text.
                            for (int i = 0;i< future.size(); i++ ){

                                mCardAdapter.addCardItem(new CardItem(future.get(i).getDayTime(),
                                        future.get(i).getTemperature(),future.get(i).getWeek(),future.get(i).getWind()));

                            }
                        }

                        mFragmentCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
                                10.0F);

                        mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
                        mFragmentCardShadowTransformer = new ShadowTransformer(viewPager, mFragmentCardAdapter);
                        mCardShadowTransformer.enableScaling(true);
                        mFragmentCardShadowTransformer.enableScaling(true);
                        // All cards are added to mCardAdapter before it is set on the pager, so
                        // the pager sees the full list from its first layout.
                        viewPager.setAdapter(mCardAdapter);
                        viewPager.setPageTransformer(false, mCardShadowTransformer);
                        // Keeps up to three pages on each side of the current one alive, so the
                        // scaled neighbours stay drawn while swiping.
                        viewPager.setOffscreenPageLimit(3);//设置临界值

                    }
                }
            }

            @Override
            public void onError(String result) {
                // On failure only a toast appears, and the labels and pager keep their layout
                // defaults.
                Toast.makeText(weatherActivity.this, "天气获取失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads with the screen.
        queue.stop();
    }

}
