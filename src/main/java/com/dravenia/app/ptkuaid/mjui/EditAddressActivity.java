/*
 * Fills the form from a PAEntity passed in the "address" extra, or leaves it blank to add a new
 * address. On save it checks all four fields, copies them into the entity and then either saves it
 * (new) or updates it (existing) through Bmob. When that write succeeds, onSaved brings the user's
 * addressId in line with the default checkbox, which may take a second update, and then finishes.
 * The entity field is shared by onCreate, save and the callbacks, and a null entity is the only
 * thing that marks add mode.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;

/**
 * Adds an address, or edits the PAEntity passed as "address". A checked default box stores the
 * address id in MyUser.addressId.
 */
public class EditAddressActivity extends Activity {
    /**
     * null in add mode until save creates it. In edit mode it is the object passed in the extra.
     */
    PAEntity entity;
    EditText et_city, et_detail, et_name, et_phone;
    CheckBox cb_default;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // null when the extra is missing, which switches the screen to add mode and keeps the
        // default title.
        entity = (PAEntity) getIntent().getSerializableExtra("address");
        TextView ea_title = findViewById(R.id.ea_title);
        et_city = findViewById(R.id.et_city);
        et_detail = findViewById(R.id.et_detail);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        cb_default = findViewById(R.id.cb_default);
        if (entity != null) {
            ea_title.setText("编辑地址");
            et_city.setText(entity.getAddressCity());
            et_detail.setText(entity.getAddressDes());
            et_name.setText(entity.getName());
            et_phone.setText(entity.getPhone());
            // Precondition: a user is signed in. The box starts checked only when the user's
            // stored default id equals this address's objectId.
            cb_default.setChecked(BmobUser.getCurrentUser(MyUser.class).getAddressId().equals(entity.getObjectId()));
        }
        findViewById(R.id.ea_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ea_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * All four fields must be non-empty after trimming. If any is empty, a toast is shown and
     * nothing is written.
     */
    private void save() {
        String city = et_city.getText().toString().trim();
        String detail = et_detail.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(detail) || TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // Decided before entity is assigned below, because after that point entity is never null.
        final boolean isNew = entity == null;
        if (isNew) {
            entity = new PAEntity();
            // New addresses are linked to the signed-in user's objectId. When editing, the owner
            // already set on the entity is kept.
            entity.setUserId(BmobUser.getCurrentUser(MyUser.class).getObjectId());
        }
        entity.setAddressCity(city);
        entity.setAddressDes(detail);
        entity.setName(name);
        entity.setPhone(phone);
        // save passes the new objectId to its callback and update does not, so the edit branch
        // passes the entity's existing id to onSaved instead.
        if (isNew) {
            entity.save(new SaveListener<String>() {
                @Override
                public void done(String objectId, BmobException e) {
                    onSaved(objectId, e);
                }
            });
        } else {
            entity.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    // Reads the entity's objectId, which is already set in edit mode.
                    onSaved(entity.getObjectId(), e);
                }
            });
        }
    }

    /**
     * Runs after the address write. If that write failed, it returns here and leaves the default
     * unchanged.
     */
    private void onSaved(String objectId, BmobException e) {
        if (e != null) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        // The user record is written only when this address is the default now or is becoming the
        // default. An unchecked address that is not the default skips the second network call.
        if (cb_default.isChecked() || user.getAddressId().equals(objectId)) {
            // Checked makes it the default; unchecked on the current default clears it.
            user.setAddressId(cb_default.isChecked() ? objectId : "");
            user.update(new UpdateListener() {
                @Override
                public void done(BmobException e) {
                    // finish runs whether or not this user update succeeded. The address itself is
                    // already saved by this point.
                    Toast.makeText(EditAddressActivity.this, e == null ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        } else {
            // No user update was needed, so the screen closes right away.
            Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
