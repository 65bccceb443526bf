/*
 * Lists points of interest near the device that match a search keyword, loads them page by page
 * from a presenter, and lets the user change the search radius. The keyword arrives in the "txt"
 * argument, and a one-shot AMap location fix supplies the coordinates; onLocationChanged then
 * makes the first request. The presenter answers through loadSitelist, which appends to poiList,
 * the same list SiteListAdapter displays. page, radius, keyWords and the stored coordinates are
 * shared by every request path: refresh and the radius picker reset to page 1 and clear the list,
 * while load-more advances the page.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

/**
 * Serves both as the presenter's view, since the presenter is built with this, and as the location
 * listener for the AMap client.
 */
public class DeLocListFra extends Fragment implements SiteListActivityContract.View, AMapLocationListener {

    SiteListAdapter adapter;

    @BindView(R.id.all_rv)
    RecyclerView ry_map;
    @BindView(R.id.c_map)
    CardView c_map;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.t_txt)
    TextView t_txt;
    @BindView(R.id.t_back)
    ImageView t_back;

    /**
     * Shared by reference with SiteListAdapter, so clear and addAll here change the rows shown
     * once notifyDataSetChanged runs.
     */
    private List<POIGson.PoisBean> poiList = new ArrayList<>();
    public AMapLocationClientOption mLocationOption = null;
    /**
     * 1-based page number sent with every request; loadSitelist reads it to tell a first page from
     * a later one.
     */
    private int page = 1;
    /**
     * Search radius in metres; the default of 3000 is also one of the ratess choices.
     */
    private int radius = 3000;
    private String keyWords = "快递";

    private SiteListActivityPresenter siteListActivityPresenter;
    public AMapLocationClient mlocationClient;
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fra_de_recnt, null);
        // Requires arguments to be set, as DeLisActivity does; without them getArguments() returns
        // null and this line throws.
        keyWords = getArguments().getString("txt");
        // Binds every @BindView field, including ll_radius and txt_radius declared further down;
        // they stay non-null until onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound views are null, which is why loadSitelist checks ry_map
        // first. The client is released with the view; onViewCreated makes a new one.
        unbinder.unbind();
        mlocationClient.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ry_map.setLayoutManager(new LinearLayoutManager(getContext()));
        siteListActivityPresenter = new SiteListActivityPresenter(this);
        // A client is created for each view, with the listener and option attached before
        // startLocation. Once-location mode stops after the first result.
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setOnceLocation(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
        ry_map.setLayoutManager(new LinearLayoutManager(getContext()));
        ry_map.setNestedScrollingEnabled(false);
        adapter = new SiteListAdapter(getContext(), poiList);
        ry_map.setAdapter(adapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setArrowResource(R.mipmap.loading));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the header animation after 2000 ms, whether or not a response has arrived.
                refreshlayout.finishRefresh(2000);
                // Resetting the page and emptying the list before the request lets loadSitelist
                // treat the response as a fresh first page. With no fix yet, the list stays empty
                // until onLocationChanged loads it.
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
            public void onLoadMore(RefreshLayout refreshlayout) {
                // As with refresh, the footer closes after 2000 ms regardless of the response.
                refreshlayout.finishLoadMore(2000);
                // loadSitelist appends this page to the current list. The page advances only
                // when it is requested.
                if (siteListActivityPresenter != null && latidude != 0 && longtidu != 0) {
                    page++;
                    siteListActivityPresenter.loadList(getContext(), latidude, longtidu, page, radius, keyWords);
                }
            }
        });

        c_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same keyword to ExpressSiteListActivity under the same "txt" key.
                Intent intent = new Intent(getActivity(), ExpressSiteListActivity.class);
                intent.putExtra("txt", keyWords);
                startActivity(intent);
            }
        });

        t_txt.setText(keyWords);
        t_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        ll_radius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and kept, so later taps show the same
                // instance again instead of building a new one.
                if (bottomDialog == null) {
                    bottomDialog = BottomDialog.create(getChildFragmentManager())
                            .setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    // Fills the dialog's list with one row for each entry of
                                    // ratess.
                                    RecyclerView pop_rv = v.findViewById(R.id.pop_rv);
                                    pop_rv.setLayoutManager(new LinearLayoutManager(getContext()));
                                    pop_rv.setAdapter(new MyAdapter());
                                }
                            })
                            .setLayoutRes(R.layout.rv_layout)
                            .setDimAmount(0.5f)
                            .setTag("BottomDialog")
                            .show();
                } else {
                    bottomDialog.show(getChildFragmentManager());
                }
            }
        });
    }

    /**
     * Null until the radius row is first tapped; MyAdapter dismisses it after a choice.
     */
    BaseBottomDialog bottomDialog;

    /**
     * Resets to page 1 and reloads the list with the given radius, which later pages keep.
     */
    public void setRadiusData(int radius) {
        this.radius = radius;
        page = 1;
        poiList.clear();
        adapter.notifyDataSetChanged();
        if (siteListActivityPresenter != null && latidude != 0 && longtidu != 0) {
            siteListActivityPresenter.loadList(getContext(), latidude, longtidu, page, radius, keyWords);
        }
    }


    /**
     * Radius choices in metres, twelve in all; a row's position in MyAdapter indexes this array
     * for both its label and the radius it applies.
     */
    int[] ratess = {500, 1000, 1500, 2000, 2500, 3000, 4000, 5000, 6000, 7000, 8000, 9000};

    @BindView(R.id.ll_radius)
    LinearLayout ll_radius;
    @BindView(R.id.txt_radius)
    TextView txt_radius;

    public class MyAdapter extends RecyclerView.Adapter<MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pop, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // The label is the metre value followed by a fixed suffix, for example 500 in the
            // first row.
            holder.txt_p.setText(ratess[position] + "米范围内");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Float division converts to kilometres: 500 shows "0.5km" and 3000 shows
                    // "3.0km".
                    txt_radius.setText(ratess[position] / (float) 1000 + "km");
                    setRadiusData(ratess[position]);
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return ratess.length;
        }
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        private TextView txt_p;

        public MyHolder(View itemView) {
            super(itemView);
            txt_p = itemView.findViewById(R.id.txt_p);
        }
    }

    @Override
    public void loadSitelist(List<POIGson.PoisBean> poiList) {
        if (ry_map == null) {
            return;
        }
        // The first page decides the empty view: hidden when it has results, shown when not.
        if (page == 1) {
            ll_empty.setVisibility(poiList != null && poiList.size() > 0 ? View.GONE : View.VISIBLE);
        }
        // Later pages only append, so the empty view keeps the state that page 1 set.
        this.poiList.addAll(poiList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Zero on both means no fix yet; refresh, load-more and setRadiusData all skip their request
     * until onLocationChanged sets these.
     */
    private double latidude = 0, longtidu = 0;


    /**
     * Both loading callbacks of the contract are no-ops here.
     */
    @Override
    public void showLoading(String loadingMessage) {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Binds one POI per row: name and address, an icon chosen by name, a formatted distance, and a
     * tv_station click that opens ExpressStationDetailActivity. Because the class is static, it
     * keeps its own Context for starting that activity.
     */
    public static class SiteListAdapter extends BaseQuickAdapter<POIGson.PoisBean, BaseViewHolder> {

        private Context context;

        public SiteListAdapter(Context context, @Nullable List<POIGson.PoisBean> data) {
            super(R.layout.ry_item_sitelist_layout, data);
            this.context = context;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final POIGson.PoisBean item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_address, item.getAddress())
                    .setOnClickListener(R.id.tv_station, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Read at click time, so the extra carries the formatted text set
                            // further down in convert, such as "1.2km" or "850m", rather than the
                            // raw metre count.
                            TextView tv_distance = helper.getView(R.id.tv_distance);
                            Intent intent = new Intent(context, ExpressStationDetailActivity.class);
                            intent.putExtra("distance", tv_distance.getText().toString());
                            intent.putExtra("name", item.getName());
                            intent.putExtra("location", item.getLocation());
                            intent.putExtra("type", item.getType());
                            intent.putExtra("address", item.getAddress());
                            context.startActivity(intent);
                        }
                    });

            CircleImageView imgSrc = helper.getView(R.id.img_src);
            // normalTxts and normalIconS are parallel arrays. The first name match picks the icon;
            // with no match, imgSrc stays cleared of a recycled row's icon.
            Glide.clear(imgSrc);
            for (int i = 0; i < normalTxts.length; i++) {
                if (item.getName().contains(normalTxts[i])) {
                    Glide.with(context).load(normalIconS[i]).into(imgSrc);
                    break;
                }
            }

            // getDistance must be a whole-number string; otherwise Integer.valueOf throws
            // NumberFormatException.
            int meters = Integer.valueOf(item.getDistance());
            // Only values strictly above 1000 switch to kilometres with one decimal: 1234 becomes
            // "1.2km", while exactly 1000 stays "1000m". String.format uses the default locale, so
            // the decimal separator follows it.
            if (meters > 1000) {
                double distance = meters * 1.0 / 1000;
                helper.setText(R.id.tv_distance, String.format("%.1fkm", distance));
            } else {
                helper.setText(R.id.tv_distance, item.getDistance() + "m");
            }
        }
    }

    /**
     * Nine names, each paired with the icon at the same index of normalIconS. Because the scan
     * stops at the first hit, a name containing two of them gets the earlier entry's icon.
     */
    private static String[] normalTxts = {"顺丰", "申通", "菜鸟", "丰巢", "EMS", "百世", "圆通", "韵达", "中通"};
    private static String[] normalIconS = {"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183031148&di=da136e402c82fe979f03bafe4f49d81d&imgtype=0&src=http%3A%2F%2Fimg10.360buyimg.com%2Fn1%2Fs350x449_jfs%2Ft1327%2F70%2F345980604%2F59558%2Fe7790597%2F55d6f60dNdf5f8b73.jpg%2521cc_350x449.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183110632&di=149c56d1b088ee55c754970bd1992c77&imgtype=0&src=http%3A%2F%2Fp9.pccoo.cn%2Fapp_bbs%2F20180624%2F2018062420504168248731_640_635.jpg",
            "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1821064294,1053585249&fm=26&gp=0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183162817&di=c87b32672bc374f12e85e4db2b950f9a&imgtype=0&src=http%3A%2F%2Fimg.yzcdn.cn%2Fupload_files%2F2015%2F11%2F19%2Fc67d2819972a89a1ddc2105ea0250725.jpeg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183181026&di=a74eb667d6a1e1822483d05b42ecc188&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F03%2F31%2F11%2F5b83a5fc13d39_610.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577777922&di=f9f09fc842402bd7b948fddf4bb89d00&imgtype=jpg&er=1&src=http%3A%2F%2Fwww.hukou365.com%2Fcustomer%2Fupload%2Fimages%2F2012%2F09%2F20120913081924468.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577777943&di=0a79282516c4389c6c9feca6178f9376&imgtype=jpg&er=1&src=http%3A%2F%2Fpic.xinwushan.cn%2Fpic%2F20190216%2F1550309416865807_182.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3885118255,1544102646&fm=26&gp=0.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3820331293,646389282&fm=26&gp=0.jpg"};

    /**
     * Uses the current page and radius, so a fix that arrives after the user picked a radius
     * requests with that radius. A null result leaves the coordinates at zero and sends nothing.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            latidude = aMapLocation.getLatitude();
            longtidu = aMapLocation.getLongitude();
            siteListActivityPresenter.loadList(getContext(), aMapLocation.getLatitude(), aMapLocation.getLongitude(), page, radius, keyWords);
        }
    }
}
