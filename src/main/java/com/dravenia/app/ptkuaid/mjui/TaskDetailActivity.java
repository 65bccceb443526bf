/*
 * Shows the details of one order passed in by the caller, filling the pickup code, rider avatar,
 * time, address, price, weight and description labels from it. The rider block depends on the
 * order state: state 0 shows the rider name, phone and completion time, while any other state
 * shows a waiting text and hides the call button. The back icon closes the screen, and the call
 * button opens the dialer with the order's phone number.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravenia.app.ptkuaid.R;

public class TaskDetailActivity extends Activity{

    Order order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);

        Intent intent = getIntent();
        // The starting intent must carry a Serializable Order under the key "DATA". Every label
        // below reads from this object, and so does the dial handler later.
        order = (Order) intent.getSerializableExtra("DATA");

        ImageView add_back = findViewById(R.id.add_back);

        TextView c_time = findViewById(R.id.c_time);//完成时间
        TextView c_order = findViewById(R.id.c_order);//取货码
        CircleImageView rid_img = findViewById(R.id.rid_img);//配送员头像
        TextView tv_username = findViewById(R.id.tv_username);//配送员名字
        TextView tv_tel= findViewById(R.id.tv_tel); //配送员电话
        TextView tv_call = findViewById(R.id.tv_call); //配送员

        TextView send_time = findViewById(R.id.send_time);
        TextView send_address = findViewById(R.id.send_address);
        TextView send_price = findViewById(R.id.send_price);
        TextView send_weight = findViewById(R.id.send_weight);//物品重量
        TextView contract = findViewById(R.id.contract);//物品描述


        //取货码
        c_order.setText("取货码:  "+order.getTaskNum());
        //配送员头像
        Glide.with(this).load(order.getRidderImg()).into(rid_img);

        //订单状态非0时显示等待接单，否则渲染配送员的基本信息
        if (order.getOrderState() != 0){
            c_time.setText("等待接单---");
            tv_username.setText("暂无配送员接单");
            tv_tel.setText("");
            tv_call.setVisibility(View.GONE);
        }else {
            //完成时间
            c_time.setText("完成时间:  "+ order.getCreatedAt());
            //配送员名字
            tv_username.setText(order.getRidderName());
            //配送员电话
            tv_tel.setText(order.getPhone());
        }
        //配送时间
        send_time.setText(order.getSendTime());
        //配送地址
        send_address.setText(order.getTaskContent());
        //配送价格
        send_price.setText(order.getMoneny());
        //物品重量
        send_weight.setText(order.getWeight());
        //物品详情
        contract.setText(order.getUserContra());

        add_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskDetailActivity.this.finish();
            }
        });

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //给电话打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. The button is visible only when the order state is 0.
                intent.setData(Uri.parse("tel:"+order.getPhone()));
                startActivity(intent);
            }
        });

    }
}
