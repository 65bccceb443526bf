/*
 * Lists the logged-in user's delivery addresses and either opens one for editing or hands one back
 * to the caller. onCreate reads the isTo extra and wires the views. Every onResume runs getDatas,
 * which empties mDatas, queries PAEntity rows whose userId is the user's objectId and rebuilds
 * mDatas with the default address first. MyAdapter draws mDatas, and a row click branches on isTo:
 * 1 returns the chosen address with result code 129, and any other value opens
 * EditAddressActivity.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends Activity {

    List<PAEntity> mDatas = new ArrayList<>();
    MyAdapter myAdapter;
    LinearLayout ll_empty;
    /**
     * 1 when started to pick an address, read from the "isTo" extra; 0 when the extra is missing.
     */
    int isTo = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_address);
        if (getIntent() != null) {
            isTo = getIntent().getIntExtra("isTo", 0);
        }
        ImageView add_back = findViewById(R.id.add_back);
        TextView add_res = findViewById(R.id.add_res);
        RecyclerView ry_add = findViewById(R.id.ry_add);
        ll_empty = findViewById(R.id.ll_empty);
        TextView emty_txt = findViewById(R.id.emty_txt);
        emty_txt.setText("你还没有添加收货地址!");
        // Hidden until getDatas reports no addresses or an error.
        ll_empty.setVisibility(View.GONE);
        ry_add.setLayoutManager(new LinearLayoutManager(this));
        myAdapter = new MyAdapter();
        ry_add.setAdapter(myAdapter);

        add_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        add_res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding opens the editor without an "address" extra; onResume reloads the list on
                // return.
                startActivity(new Intent(MyAddressActivity.this, EditAddressActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume so that adds and edits made in EditAddressActivity show up.
        getDatas();
    }

    public void getDatas() {
        // Emptied and announced at once so rows from the last load are not shown while the query
        // runs.
        mDatas.clear();
        myAdapter.notifyDataSetChanged();

        BmobQuery<PAEntity> query = new BmobQuery<>();
        query.addWhereEqualTo("userId", BmobUser.getCurrentUser(MyUser.class).getObjectId());
        query.findObjects(new FindListener<PAEntity>() {
            @Override
            public void done(List<PAEntity> object, BmobException e) {
                if (e == null) {
                    // Cleared again so that overlapping queries do not list an address twice. A
                    // user must be logged in; an addressId of null matches no address.
                    mDatas.clear();
                    MyUser user = BmobUser.getCurrentUser(MyUser.class);
                    if (object.size() > 0) {
                        ll_empty.setVisibility(View.GONE);
                        // the user's default address goes first
                        for (int i = 0; i < object.size(); i++) {
                            // The matching objectId goes to index 0 with the default flag, and all
                            // others are appended in server order with the flag false. For rows a,
                            // b, c with addressId b, mDatas becomes b, a, c.
                            if (object.get(i).getObjectId().equals(user.getAddressId())) {
                                object.get(i).setDefault(true);
                                mDatas.add(0, object.get(i));
                            } else {
                                object.get(i).setDefault(false);
                                mDatas.add(object.get(i));
                            }
                        }
                        myAdapter.notifyDataSetChanged();
                    } else {
                        // On an empty answer the adapter is not notified again, because mDatas was
                        // already cleared and announced at the start of getDatas.
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Adapter over mDatas; getDatas notifies it whenever mDatas changes.
     */
    class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            // City line, then description line, then name and phone joined by two spaces; mren
            // marks the default address.
            holder.tv_address.setText(mDatas.get(position).getAddressCity());
            holder.tv_con.setText(mDatas.get(position).getAddressDes());
            holder.tv_mame.setText(mDatas.get(position).getName() + "  " + mDatas.get(position).getPhone());
            if (mDatas.get(position).isDefault()) {
                holder.mren.setVisibility(View.VISIBLE);
            } else {
                holder.mren.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pick mode: the caller gets "mUA" as city and description on two lines, and
                    // "contract" as name and phone joined by four spaces, under result code 129,
                    // and this screen closes. For city X and description Y, mUA is "X\nY".
                    if (isTo == 1) {
                        Intent intent = new Intent();
                        String mUA = mDatas.get(position).getAddressCity() + "\n" + mDatas.get(position).getAddressDes();
                        String n = mDatas.get(position).getName();
                        String p = mDatas.get(position).getPhone();
                        intent.putExtra("mUA", mUA);
                        intent.putExtra("contract", n + "    " + p);
                        setResult(129, intent);
                        finish();
                    } else {
                        // Outside pick mode a row tap, like the edit icon, opens the editor with
                        // the PAEntity as the "address" extra.
                        Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                        intent.putExtra("address", mDatas.get(position));
                        startActivity(intent);
                    }
                }
            });
            holder.img_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyAddressActivity.this, EditAddressActivity.class);
                    intent.putExtra("address", mDatas.get(position));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }
    }

    /**
     * Holds the item_address views, looked up once for each inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_address;
        private TextView tv_con;
        private TextView tv_mame;
        private ImageView mren;
        private ImageView img_edit;

        public MyHolder(View view) {
            super(view);
            tv_address = view.findViewById(R.id.tv_address);
            tv_con = view.findViewById(R.id.tv_con);
            tv_mame = view.findViewById(R.id.tv_mame);
            mren = view.findViewById(R.id.mren);
            img_edit = view.findViewById(R.id.img_edit);
        }
    }

}
