/*
 * Shows a paged list of nearby points found around the device's position, one row per point with a
 * brand icon, name, address and distance. onViewCreated starts a single location fix.
 * onLocationChanged stores the coordinates and asks the presenter for the current page, and the
 * presenter hands each page back through loadSitelist, which appends it to poiList, the list the
 * adapter draws from. Pull-to-refresh and setRadiusData clear that list and reload from page 1,
 * while load-more asks for the next page. Until a fix arrives the coordinates stay 0, and each of
 * these reload paths then skips its request.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravenia.app.ptkuaid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//定位列表，通过高德地图搜索
public class LocPointListFra extends Fragment implements SiteListActivityContract.View, AMapLocationListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the three
     * bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.all_rv)
    RecyclerView ry_map;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.c_map)
    CardView c_map;
    SiteListAdapter adapter;
    private SiteListActivityPresenter siteListActivityPresenter;
    /**
     * Handed to the adapter, so clearing or appending here changes what the RecyclerView shows
     * once notifyDataSetChanged runs.
     */
    private List<POIGson.PoisBean> poiList = new ArrayList<>();
    /**
     * A new client is made in every onViewCreated and destroyed in onDestroyView.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;//定位选项
    /**
     * Page number sent to the presenter. It is reset to 1 whenever the list is cleared and raised
     * by one for each load-more request.
     */
    private int page = 1;
    /**
     * Search radius passed with every request; setRadiusData replaces it.
     */
    private int radius = 3000;
    /**
     * Fixed search keyword sent with every request.
     */
    private String keyWords = "快递";

    /**
     * Both stay 0.0 until the first location fix, and the request guards treat 0 as no fix yet.
     */
    private double latidude; //纬度
    private double longtidu; //经度

    /**
     * Brand words searched for in each point's name, in this order. Index i pairs with
     * normalIconS[i], so both arrays must keep the same length and order.
     */
    private static String[] normalTxts = {"顺丰", "申通", "菜鸟", "丰巢", "EMS", "百世", "圆通", "韵达", "中通"};
    private static String[] normalIconS = {
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183031148&di=da136e402c82fe979f03bafe4f49d81d&imgtype=0&src=http%3A%2F%2Fimg10.360buyimg.com%2Fn1%2Fs350x449_jfs%2Ft1327%2F70%2F345980604%2F59558%2Fe7790597%2F55d6f60dNdf5f8b73.jpg%2521cc_350x449.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183110632&di=149c56d1b088ee55c754970bd1992c77&imgtype=0&src=http%3A%2F%2Fp9.pccoo.cn%2Fapp_bbs%2F20180624%2F2018062420504168248731_640_635.jpg",
            "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1821064294,1053585249&fm=26&gp=0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183162817&di=c87b32672bc374f12e85e4db2b950f9a&imgtype=0&src=http%3A%2F%2Fimg.yzcdn.cn%2Fupload_files%2F2015%2F11%2F19%2Fc67d2819972a89a1ddc2105ea0250725.jpeg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183181026&di=a74eb667d6a1e1822483d05b42ecc188&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F03%2F31%2F11%2F5b83a5fc13d39_610.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577777922&di=f9f09fc842402bd7b948fddf4bb89d00&imgtype=jpg&er=1&src=http%3A%2F%2Fwww.hukou365.com%2Fcustomer%2Fupload%2Fimages%2F2012%2F09%2F20120913081924468.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577777943&di=0a79282516c4389c6c9feca6178f9376&imgtype=jpg&er=1&src=http%3A%2F%2Fpic.xinwushan.cn%2Fpic%2F20190216%2F1550309416865807_182.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3885118255,1544102646&fm=26&gp=0.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3820331293,646389282&fm=26&gp=0.jpg"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife then fills the fields marked @BindView from this
        // view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fra_recnt, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Released with the view; onViewCreated makes a new client.
        mlocationClient.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ry_map.setLayoutManager(new LinearLayoutManager(getContext()));
        // The presenter gets this fragment as its view, so its results come back through
        // loadSitelist.
        siteListActivityPresenter = new SiteListActivityPresenter(this);
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //开始定位
        mlocationClient.startLocation();

        //RecyclerView
        ry_map.setLayoutManager(new LinearLayoutManager(getContext()));
        ry_map.setNestedScrollingEnabled(false);
        // The adapter is given poiList. Later code changes poiList and then calls
        // notifyDataSetChanged to redraw it.
        adapter = new SiteListAdapter(getContext(), poiList);
        ry_map.setAdapter(adapter);
        //下拉刷新 & 上拉加载
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setArrowResource(R.mipmap.loading));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after 2000 ms whether or not the request below has
                // answered.
                refreshLayout.finishRefresh(2000);
                // Starting over from page 1 with an empty list keeps the fresh results from being
                // appended after the old ones.
                page = 1;
                poiList.clear();
                adapter.notifyDataSetChanged();
                if (siteListActivityPresenter != null && latidude != 0 && longtidu != 0) {
                    siteListActivityPresenter.loadList(getContext(), latidude, longtidu, page, radius, keyWords);
                }
            }
        });
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As with refresh, the footer closes after 2000 ms regardless of the request.
                refreshLayout.finishLoadMore(2000);
                // page is advanced only when the request is sent, so no page is skipped before the
                // first fix.
                if (siteListActivityPresenter != null && latidude != 0 && longtidu != 0) {
                    page++;
                    siteListActivityPresenter.loadList(getContext(), latidude, longtidu, page, radius, keyWords);
                }
            }
        });
        /**
         * 跳转地图列表
         */
        c_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), ExpressSiteListActivity.class));
            }
        });
    }

    /**
     * 更改radius
     * @param radius
     */

    public void setRadiusData(int radius) {
        // Expects onViewCreated to have run, since it uses adapter. With a fix already present it
        // reloads page 1 at the new radius. Otherwise the new radius is first used when
        // onLocationChanged sends its request.
        this.radius = radius;
        page = 1;
        poiList.clear();
        adapter.notifyDataSetChanged();
        if (siteListActivityPresenter != null && latidude != 0 && longtidu != 0) {
            siteListActivityPresenter.loadList(getContext(), latidude, longtidu, page, radius, keyWords);
        }
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadSitelist(List<POIGson.PoisBean> list) {
        // ry_map is null after onDestroyView unbinds the views, so a page arriving after that is
        // dropped instead of touching the adapter.
        if (ry_map == null) {
            return;
        }
        // Appends rather than replaces, which is how load-more pages build up. Callers that want a
        // fresh list clear poiList first.
        poiList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null result is used. Its coordinates become the ones every later refresh,
        // load-more and radius change sends.
        if (aMapLocation != null) {
            //更新经纬度
            latidude = aMapLocation.getLatitude();
            longtidu = aMapLocation.getLongitude();
            // Uses the current page, which is still 1 before the fix.
            siteListActivityPresenter.loadList(getContext(), aMapLocation.getLatitude(),
                    aMapLocation.getLongitude(), page, radius, keyWords);
        }
    }

    /**
     * Draws one point per row and opens the detail screen for the row whose station view is
     * tapped.
     */
    public static class SiteListAdapter extends BaseQuickAdapter<POIGson.PoisBean, BaseViewHolder> {
        private Context context;

        public SiteListAdapter(Context context, List<POIGson.PoisBean> dataList) {
            super(R.layout.ry_item_sitelist_layout, dataList);
            this.context = context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final POIGson.PoisBean item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_address, item.getAddress())
                    .setOnClickListener(R.id.tv_station, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes on the distance as this row currently displays it, such as "1.5km" or
                    // "800m", rather than the raw value.
                    TextView tv_distance = helper.getView(R.id.tv_distance);
                    String distance = tv_distance.getText().toString();
                    context.startActivity(new Intent(context, ExpressStationDetailActivity.class)
                            .putExtra("distance", distance)
                            .putExtra("name", item.getName())
                            .putExtra("location", item.getLocation())
                            .putExtra("type", item.getType())
                            .putExtra("address", item.getAddress()));
                }
            });
            CircleImageView circleImageView = helper.getView(R.id.img_src);
            // The first brand in normalTxts found in the name wins; a name with no match keeps the
            // image cleared of a recycled row's brand.
            Glide.clear(circleImageView);
            // For example, a name containing both 菜鸟 and 丰巢 gets the icon at index 2, because the
            // loop stops at the first hit.
            for (int i = 0; i < normalTxts.length; i++) {
                if (item.getName().contains(normalTxts[i])) {
                    Glide.with(context).load(normalIconS[i]).into(circleImageView);
                    break;
                }
            }
            // Distance arrives as a string of whole meters. A value that is not an integer string
            // makes Integer.valueOf throw NumberFormatException.
            int meters = Integer.valueOf(item.getDistance());
            // Only distances above 1000 switch to kilometers: 1500 becomes 1.5 and shows as
            // "1.5km", while exactly 1000 still shows as "1000m".
            if (meters > 1000) {
                double kilometers = meters * 1.0 / 1000;
                helper.setText(R.id.tv_distance, String.format("%.1fkm", kilometers));
            } else {
                helper.setText(R.id.tv_distance, item.getDistance() + "m");
            }
        }
    }
}
