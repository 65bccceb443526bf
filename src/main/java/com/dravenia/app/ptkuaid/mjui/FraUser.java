/*
 * Builds the profile tab. onCreateView finds the avatar and nickname views and sends taps on six
 * rows to one click handler. onResume fills those views from the current Bmob user each time the
 * tab resumes, so a sign-in or a profile change made elsewhere shows up on return. Each row maps
 * to a screen, and rows that need an account open LoginActivity instead when no one is signed in.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.bumptech.glide.Glide;
import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.ui.AboutActivity;

/**
 * Tab 我的: the user's avatar and nickname (or a sign-in prompt) and the rows to the profile,
 * saved sites, addresses, settings and about screens.
 */
public class FraUser extends Fragment implements View.OnClickListener {
    CircleImageView u_head;
    TextView u_nick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_user, container, false);
        u_head = view.findViewById(R.id.u_head);
        u_nick = view.findViewById(R.id.u_nick);
        // ll_user and u_center have no case of their own in onClick, so they fall to the default,
        // MineCenterActivity.
        int[] ids = {R.id.ll_user, R.id.u_center, R.id.u_save, R.id.u_address, R.id.u_setting, R.id.u_about};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyUser user = BmobUser.getCurrentUser(MyUser.class);
        // No one is signed in: the avatar is hidden and the nickname view becomes a sign-in
        // prompt.
        if (user == null) {
            u_head.setVisibility(View.GONE);
            u_nick.setText("点击登录");
            return;
        }
        u_head.setVisibility(View.VISIBLE);
        // Uses the phone number when the nickname is null or empty.
        u_nick.setText(TextUtils.isEmpty(user.getNick_name()) ? user.getMobilePhoneNumber() : user.getNick_name());
        // dontAnimate turns off Glide's default transition for this load.
        Glide.with(this).load(user.getHead_icon()).dontAnimate().into(u_head);
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.u_save:
                target = MySaveActivity.class;
                break;
            case R.id.u_address:
                target = MyAddressActivity.class;
                break;
            case R.id.u_setting:
                target = SettingActivity.class;
                break;
            case R.id.u_about:
                target = AboutActivity.class;
                break;
            default:
                target = MineCenterActivity.class;
                break;
        }
        // Only the settings and about screens open without an account. For example, tapping u_save
        // while signed out opens LoginActivity instead of MySaveActivity.
        boolean needUser = target != SettingActivity.class && target != AboutActivity.class;
        if (needUser && !BmobUser.isLogin()) {
            target = LoginActivity.class;
        }
        startActivity(new Intent(getActivity(), target));
    }
}
