/*
 * Shows the saved tracking history as a list filtered by the type argument, and lets the user pull
 * to refresh, load more, tap a row to query it again, or long-press a row to delete it. Views are
 * bound in onCreateView before initEvent runs; initEvent fills historyList from the database and
 * wires every listener, while refresh and load-more rebuild the list later through mHandler.
 * historyList is shared by the handler, the adapter and both click listeners, so a list position
 * maps straight to a row. A tap sends the row's carrier and number to QueryNumberPresenter, and a
 * found result is posted as a sticky event before the timetable screen opens.
 */
package com.dravenia.app.ptkuaid.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.adapter.AllTaskAdapter;
import com.dravenia.app.ptkuaid.bean.HistoryBean;
import com.dravenia.app.ptkuaid.bean.TaskBean;
import com.dravenia.app.ptkuaid.eventbus.ExpressEventBus;
import com.dravenia.app.ptkuaid.mvp.presenter.QueryNumberPresenter;
import com.dravenia.app.ptkuaid.mvp.view.IQueryNumberView;
import com.dravenia.app.ptkuaid.ui.ShowExpressTimetableActivity;
import com.dravenia.app.ptkuaid.utils.DataBaseUtil;
import com.dravenia.app.ptkuaid.utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrackingFragment extends Fragment {

    private static final String TAG = "TrackingFragment";

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mHistoryListView)
    ListView mHistoryListView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.emty_txt)
    TextView emty_txt;

    Unbinder unbinder;

    /**
     * Holds the rows the current adapter shows; every rebuild clears and refills this same
     * instance, and click positions index into it.
     */
    private List<HistoryBean> historyList = new ArrayList<>();
    private AllTaskAdapter adapter;
    private QueryNumberPresenter queryPresenter;
    private ProgressDialog progressDialog;

    /**
     * Filter taken from the type argument: 1 keeps rows whose status is 4, 2 keeps rows with any
     * other status, and any other value keeps every row.
     */
    int type = 0;//默认全部显示

    /**
     * Rebuilds the filtered list when it receives message 0, and passes any other what value on
     * unchanged. The view fields are null-checked here because a delayed message can arrive after
     * onDestroyView has unbound them.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                historyList.clear();
                List<HistoryBean> list = DataBaseUtil.loadHistory();
                for (int i = 0; i < list.size(); i++) {
                    //筛选出所有的历史数据
                    if (type == 1) {
                        //只显示签收的
                        if (list.get(i).getStatus() == 4) {
                            historyList.add(list.get(i));
                        }
                    } else if (type == 2) {
                        //查询中的
                        if (list.get(i).getStatus() != 4) {
                            historyList.add(list.get(i));
                        }
                    } else {
                        //全部显示
                        historyList.add(list.get(i));
                    }
                }

                if (ll_empty != null) {
                    // Example: with type 1 and stored statuses 4, 2, 4, two rows remain and the
                    // empty view is hidden; if no row has status 4 it is shown.
                    ll_empty.setVisibility(historyList.size() > 0 ? View.GONE : View.VISIBLE);
                }
                // Each reload builds a new adapter over historyList rather than notifying the old
                // one.
                adapter = new AllTaskAdapter(getContext(), historyList);
                if (mHistoryListView == null) {
                    return;
                }
                mHistoryListView.setAdapter(adapter);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_tracking, null);
        // getArguments() must be non-null; a missing "type" key reads as 0, which shows every row.
        type = getArguments().getInt("type");
        // Binding has to come before initEvent, which uses the bound views with no null checks.
        unbinder = ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    public void initEvent() {
        emty_txt.setText("暂无快递查询记录！");
        List<HistoryBean> list = DataBaseUtil.loadHistory();
        historyList.clear();
        for (int i = 0; i < list.size(); i++) {
            //筛选出所有的历史数据
            if (type == 1) {
                //只显示签收的
                if (list.get(i).getStatus() == 4) {
                    historyList.add(list.get(i));
                }
            } else if (type == 2) {
                //查询中的
                if (list.get(i).getStatus() != 4) {
                    historyList.add(list.get(i));
                }
            } else {
                //全部显示
                historyList.add(list.get(i));
            }
        }

        // Only hides the empty view; when the list is empty, its visibility stays as inflated.
        if (historyList.size() > 0) {
            ll_empty.setVisibility(View.GONE);
        }
        adapter = new AllTaskAdapter(getContext(), historyList);
        mHistoryListView.setAdapter(adapter);

        //设置Header
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setArrowResource(R.mipmap.loading));
        //刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator closes after 2000 ms, and the worker thread only schedules message
                // 0 another 2000 ms out, so the list is rebuilt on the handler's thread about two
                // seconds after the pull.
                refreshLayout.finishRefresh(2000);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessageDelayed(0, 2000);
                    }
                }).start();
            }
        });
        //设置Footer
        mSmartRefreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        //加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Runs the same delayed reload as refresh; no further page is fetched, the whole
                // table is reloaded and filtered again.
                refreshLayout.finishLoadMore(2000);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessageDelayed(0, 2000);
                    }
                }).start();
            }
        });

        mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap builds a new presenter and view callback, but the progress dialog lives
                // in a field and is created once, then reused.
                queryPresenter = new QueryNumberPresenter(new IQueryNumberView() {

                    @Override
                    public void showProgress() {
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(getActivity());
                            progressDialog.setMessage("正在查询......");
                            progressDialog.setCanceledOnTouchOutside(false);
                        }
                        progressDialog.show();
                    }

                    @Override
                    public void hideProgress() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void getExpressData(TaskBean entity) {
                        // Expects getResult() to be non-null; when the response body is null,
                        // nothing opens.
                        TaskBean.ResultBean.ShowapiResBodyBean showapiResBody =
                                entity.getResult().getShowapi_res_body();
                        if (showapiResBody != null) {
                            Intent intent = new Intent(getContext(), ShowExpressTimetableActivity.class);
                            String expTextName = showapiResBody.getExpTextName();
                            String mailNo = showapiResBody.getMailNo();
                            List<TaskBean.ResultBean.ShowapiResBodyBean.DataBean> dataBean = showapiResBody.getData();
                            // Posting sticky before startActivity keeps the event available, so
                            // the new activity receives it once it registers.
                            EventBus.getDefault().postSticky(new ExpressEventBus(expTextName, mailNo, dataBean));
                            startActivity(intent);
                        }
                    }
                });
                // position indexes historyList, the same list the adapter displays.
                queryPresenter.sendRequest(historyList.get(position).getExpSpellName(), historyList.get(position).getMailNo());
            }
        });

        mHistoryListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Deletes the database row first, then removes the same index from the shared list
                // and refreshes the adapter in place.
                DataBaseUtil.deleteHistoryByEntity(historyList.get(position));
                historyList.remove(position);
                adapter.notifyDataSetChanged();
                if (historyList.isEmpty()) {
                    ll_empty.setVisibility(View.VISIBLE);
                }
                TextUtil.showShortToast(getActivity(), "删除完毕");
                //return true表示不需要OnItemClick接着处理
                return true;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second call throws, because the binding has already
        // cleared its target.
        unbinder.unbind();
    }
}
