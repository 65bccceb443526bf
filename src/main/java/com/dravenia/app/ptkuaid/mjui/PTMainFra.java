/*
 * Shows the signed-in user's errand orders in a list and offers to post a new one or to sign in.
 * onCreateView builds the RecyclerView with the inner adapter, which reads the shared mDatas list.
 * onResume empties that list, toggles the login prompt and, only when signed in, queries Bmob for
 * orders whose userId is the current user's objectId. The query callback refills and sorts mDatas,
 * sets the empty hint and refreshes the adapter. Tapping a row passes that Order to
 * TaskDetailActivity.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tab 找跑腿: the signed-in user's errand orders, newest first, and a button to post one.
 */
public class PTMainFra extends Fragment {
    /**
     * Backing list that the adapter reads; every change is followed by notifyDataSetChanged, so
     * the adapter's positions stay in step with it.
     */
    List<Order> mDatas = new ArrayList<>();
    OrderAdapter adapter = new OrderAdapter();
    TextView tv_login_tip, tv_empty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_pt_main, container, false);
        tv_login_tip = view.findViewById(R.id.tv_login_tip);
        tv_empty = view.findViewById(R.id.tv_empty);
        RecyclerView ry_order = view.findViewById(R.id.ry_order);
        ry_order.setLayoutManager(new LinearLayoutManager(getContext()));
        ry_order.setAdapter(adapter);
        tv_login_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        view.findViewById(R.id.btn_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time, so a user who signed out after the screen opened is sent
                // to sign in instead.
                Class<?> target = BmobUser.isLogin() ? PushTaskActivity.class : LoginActivity.class;
                startActivity(new Intent(getActivity(), target));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared and redrawn at once, so a previous user's orders do not stay on screen while the
        // new query runs, or after sign-out.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        boolean login = BmobUser.isLogin();
        tv_login_tip.setVisibility(login ? View.GONE : View.VISIBLE);
        // Hidden until the query answers, so a signed-out user sees only the login prompt and
        // never the empty hint.
        tv_empty.setVisibility(View.GONE);
        if (!login) {
            return;
        }
        BmobQuery<Order> query = new BmobQuery<>();
        query.addWhereEqualTo("userId", BmobUser.getCurrentUser(MyUser.class).getObjectId());
        query.findObjects(new FindListener<Order>() {
            @Override
            public void done(List<Order> list, BmobException e) {
                // Cleared again so that overlapping queries from repeated onResume calls do not
                // stack results. On error the list stays empty and the empty hint shows.
                mDatas.clear();
                if (e == null) {
                    mDatas.addAll(list);
                    // Later saves first, also among orders made in the same second.
                    Collections.reverse(mDatas);
                    // The sort compares createdAt strings newest first and is stable, so equal
                    // times keep the reversed order. For example, server order A,B,C, all created
                    // in the same second, becomes C,B,A, and a D from a later second goes ahead of
                    // all three.
                    Collections.sort(mDatas, new Comparator<Order>() {
                        @Override
                        public int compare(Order o1, Order o2) {
                            return o2.getCreatedAt().compareTo(o1.getCreatedAt());
                        }
                    });
                }
                tv_empty.setVisibility(mDatas.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
    }

    class OrderAdapter extends RecyclerView.Adapter<OrderHolder> {
        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
            final Order order = mDatas.get(position);
            holder.tv_content.setText(order.getTaskContent());
            holder.tv_time.setText(order.getSendTime());
            // Any state other than 0 reads as waiting, so a fresh order saved with state 1 shows
            // 等待接单.
            holder.tv_state.setText(order.getOrderState() != 0 ? "等待接单" : "已接单");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
                    // The whole Order goes into the intent under the key DATA for
                    // TaskDetailActivity to read.
                    intent.putExtra("DATA", order);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        TextView tv_content, tv_time, tv_state;

        OrderHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_order_content);
            tv_time = view.findViewById(R.id.tv_order_time);
            tv_state = view.findViewById(R.id.tv_order_state);
        }
    }
}
