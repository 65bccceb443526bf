/*
 * Lets a signed-in user post an errand. The user picks an address through MyAddressActivity and
 * enters task number, time, weight and price, and the activity saves a new Order to Bmob. onCreate
 * sends a signed-out user to LoginActivity and closes before any view is set up. The picked
 * address and contact come back through onActivityResult into mUA and contract; push() requires
 * mUA and copies both into the Order along with the current user's objectId. The activity closes
 * only after a successful save.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;

/**
 * Posts a new errand Order, waiting for a rider (orderState 1). The address is picked through
 * MyAddressActivity in picker mode.
 */
public class PushTaskActivity extends Activity {
    private static final int PICK_ADDRESS = 1;
    TextView tv_address, tv_contract;
    EditText et_task_num, et_time, et_weight, et_price;
    /**
     * Null until an address is picked; push() refuses to save while mUA is empty.
     */
    String mUA, contract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return skips setContentView and every listener, so no view field is set for a
        // signed-out user.
        if (!BmobUser.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_push_task);
        tv_address = findViewById(R.id.tv_address);
        tv_contract = findViewById(R.id.tv_contract);
        et_task_num = findViewById(R.id.et_task_num);
        et_time = findViewById(R.id.et_time);
        et_weight = findViewById(R.id.et_weight);
        et_price = findViewById(R.id.et_price);
        findViewById(R.id.push_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PushTaskActivity.this, MyAddressActivity.class);
                intent.putExtra("isTo", 1);
                // PICK_ADDRESS is matched in onActivityResult to tell this reply apart from any
                // other.
                startActivityForResult(intent, PICK_ADDRESS);
            }
        });
        findViewById(R.id.btn_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                push();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only this request code with result code 129 and non-null data; a cancelled pick
        // or any other code leaves the earlier choice shown.
        if (requestCode == PICK_ADDRESS && resultCode == 129 && data != null) {
            mUA = data.getStringExtra("mUA");
            contract = data.getStringExtra("contract");
            tv_address.setText(mUA);
            tv_contract.setText(contract);
        }
    }

    private void push() {
        String taskNum = et_task_num.getText().toString().trim();
        String time = et_time.getText().toString().trim();
        String weight = et_weight.getText().toString().trim();
        String price = et_price.getText().toString().trim();
        if (TextUtils.isEmpty(mUA)) {
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
            return;
        }
        // Every field must be non-empty after trimming; the text is saved as typed, without any
        // parsing.
        if (TextUtils.isEmpty(taskNum) || TextUtils.isEmpty(time) || TextUtils.isEmpty(weight) || TextUtils.isEmpty(price)) {
            Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
            return;
        }
        Order order = new Order();
        order.setTaskNum(taskNum);
        order.setSendTime(time);
        order.setWeight(weight);
        order.setMoneny(price);
        // The chosen address text becomes taskContent, which PTMainFra shows as the order's main
        // line.
        order.setTaskContent(mUA);
        order.setUserContra(contract);
        // State 1 marks the order as waiting for a rider; PTMainFra shows any non-zero state that
        // way.
        order.setOrderState(1);
        order.setUserId(BmobUser.getCurrentUser(MyUser.class).getObjectId());
        order.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                if (e == null) {
                    Toast.makeText(PushTaskActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    // Finishing returns to the caller; if that is PTMainFra, its onResume reloads
                    // the list and shows the new order.
                    finish();
                } else {
                    Toast.makeText(PushTaskActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
