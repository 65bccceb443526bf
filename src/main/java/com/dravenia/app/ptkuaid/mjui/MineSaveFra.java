/*
 * Shows the logged-in user's saved stations as a pull-to-refresh list inside a fragment. Views are
 * bound in onCreateView, and onViewCreated sets up the list, adapter and refresh handlers. Each
 * onResume or pull-down empties poiList and runs getData, which queries Bmob for SaveBean rows
 * holding the user's id and refills poiList. SiteListAdapter draws each row with its name,
 * address, an icon chosen by keyword and a formatted distance, and opens a detail screen on tap.
 * Rows change only through poiList, followed by notifyDataSetChanged.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravenia.app.ptkuaid.MyUser;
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

public class MineSaveFra extends Fragment {

    /**
     * Set by onCreateView and used in onDestroyView; unbinding sets the bound view fields back to
     * null, which getData's callback checks for.
     */
    Unbinder unbinder;
    @BindView(R.id.all_rv)
    RecyclerView ry_map;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing rows for the adapter; getData, onRefresh and onResume clear or fill it, and each
     * then calls notifyDataSetChanged so the list matches.
     */
    private List<SaveBean> poiList = new ArrayList<>();
    SiteListAdapter adapter;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.emty_txt)
    TextView emty_txt;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound right after inflation, so every @BindView field is set before
        // onViewCreated runs.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fra_save, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on the bound views, ll_empty included, are null until the view is created
        // again.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The empty view starts hidden and is shown only once getData reports no rows or an error.
        ll_empty.setVisibility(View.GONE);
        emty_txt.setText("暂时还没有收藏(＾Ｕ＾)ノ~ＹＯ ！");

        ry_map.setLayoutManager(new LinearLayoutManager(getContext()));
        ry_map.setNestedScrollingEnabled(false);
        // The adapter must exist before onResume, which runs after onViewCreated and calls
        // notifyDataSetChanged on it.
        adapter = new SiteListAdapter(getContext(), poiList);
        ry_map.setAdapter(adapter);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setArrowResource(R.mipmap.loading));
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after a 2000 ms delay whatever the query's outcome; the list
                // is then emptied and refetched, so rows vanish until getData answers.
                refreshlayout.finishRefresh(2000);
                poiList.clear();
                adapter.notifyDataSetChanged();
                getData();
            }
        });
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more only closes the footer after 2000 ms and fetches nothing, since
                // getData loads the full set each time.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on every resume, the first show included, so saves made on other screens
        // appear.
        poiList.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Fetches SaveBean rows whose userId is the logged-in user's objectId and appends them to
     * poiList. A user must be logged in, since getCurrentUser is dereferenced. On an error the
     * empty view is shown and the adapter is not notified. An answer that comes after the view
     * is gone is dropped, and one that overlaps another replaces its rows.
     */
    public void getData() {

        BmobQuery<SaveBean> bmobQuery = new BmobQuery<>();
        bmobQuery.addWhereEqualTo("userId", BmobUser.getCurrentUser(MyUser.class).getObjectId());
        bmobQuery.findObjects(new FindListener<SaveBean>() {
            @Override
            public void done(List<SaveBean> list, BmobException e) {
                // unbind nulls the bound views once the fragment's view is destroyed, so null here
                // means there is nothing left to update.
                if (ll_empty == null) {
                    return;
                }
                if (e == null) {
                    poiList.clear();
                    if (list.size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        poiList.addAll(list);
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else
                    ll_empty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Binds SaveBean rows to ry_item_sitelist_layout; the context is kept to start activities and
     * to load icons.
     */
    public static class SiteListAdapter extends BaseQuickAdapter<SaveBean, BaseViewHolder> {
        private Context context;

        public SiteListAdapter(Context context, List<SaveBean> list) {
            super(R.layout.ry_item_sitelist_layout, list);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, SaveBean item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_address, item.getAddress())
                    .setOnClickListener(R.id.tv_station, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The detail screen gets the row's distance, name, location, type and
                            // address as extras under keys of the same names.
                            Intent intent = new Intent(context, ExpressStationDetailActivity.class);
                            intent.putExtra("distance", item.getDistance());
                            intent.putExtra("name", item.getName());
                            intent.putExtra("location", item.getLocation());
                            intent.putExtra("type", item.getType());
                            intent.putExtra("address", item.getAddress());
                            context.startActivity(intent);
                        }
                    });
            CircleImageView imgSrc = helper.getView(R.id.img_src);

            // normalTxts and normalIconS are parallel arrays of nine entries; the first keyword
            // found in the name picks the icon at the same index, and if none matches nothing is
            // loaded here.
            for (int i = 0; i < normalTxts.length; i++) {
                if (item.getName().contains(normalTxts[i])) {
                    Glide.with(context).load(normalIconS[i])
                            .into(imgSrc);
                    break;
                }
            }

            int distance = 0;
            // "km" is tested before "m" because every "km" string also contains "m". For "1.5km",
            // 1.5 * 1000 gives 1500; for "850m", 850. A string with neither stays at 0.
            if (item.getDistance().contains("km")) {
                distance = (int) (Float.valueOf(item.getDistance().replace("km", "")) * 1000);
            } else if (item.getDistance().contains("m")) {
                distance = Integer.valueOf(item.getDistance().replace("m", ""));
            }

            // Over 1000 m shows kilometres to one decimal place, so 1500 gives "1.5km". Otherwise
            // the stored string, which already ends in "m", is shown as it is.
            if (distance > 1000) {
                helper.setText(R.id.tv_distance, String.format("%.1fkm", distance * 1.0 / 1000));
            } else {
                helper.setText(R.id.tv_distance, item.getDistance());
            }
        }
    }

    /**
     * Keywords tried in order against the station name; entry i pairs with normalIconS[i], so both
     * arrays must keep the same length and order.
     */
    private static String[] normalTxts = {"顺丰", "申通", "菜鸟", "丰巢", "EMS", "百世", "圆通", "韵达", "中通"};

    /**
     * Icon image addresses, one for each keyword in normalTxts at the same index.
     */
    private static String[] normalIconS = {
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183031148&di=da136e402c82fe979f03bafe" +
                    "4f49d81d&imgtype=0&src=http%3A%2F%2Fimg10.360buyimg.com%2Fn1%2Fs350x449_jfs%2Ft1327%2F70%2F345980604%2F" +
                    "59558%2Fe7790597%2F55d6f60dNdf5f8b73.jpg%2521cc_350x449.jpg",

            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183110632&di=149c56d1b088ee55c7549" +
                    "70bd1992c77&imgtype=0&src=http%3A%2F%2Fp9.pccoo.cn%2Fapp_bbs%2F20180624%2F2018062420504168248731_640_" +
                    "635.jpg",

            "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1821064294,1053585249&fm=26&gp=0.jpg",

            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183162817&di=c87b32672bc374f1" +
                    "2e85e4db2b950f9a&imgtype=0&src=http%3A%2F%2Fimg.yzcdn.cn%2Fupload_files%2F2015%2F11%2F19%2Fc67d28199" +
                    "72a89a1ddc2105ea0250725.jpeg",

            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183181026&di=a74eb667d6a1e1822483d" +
                    "05b42ecc188&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F03%2F31%2F11%2F5b83a5fc13d39" +
                    "_610.jpg",

            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577777922&di=f9f09fc842402bd7b948fddf4bb89d00" +
                    "&imgtype=jpg&er=1&src=http%3A%2F%2Fwww.hukou365.com%2Fcustomer%2Fupload%2Fimages%2F2012%2F09%2F" +
                    "20120913081924468.jpg",

            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577777943&di=0a79282516c4389c6c9fec" +
                    "a6178f9376&imgtype=jpg&er=1&src=http%3A%2F%2Fpic.xinwushan.cn%2Fpic%2F20190216%2F1550309416865807_182" +
                    ".jpg",

            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3885118255,1544102646&fm=26&gp=0.jpg",

            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3820331293,646389282&fm=26&gp=0.jpg"
    };
}
