/*
 * Settings screen for the signed-in account. onCreate binds the views, then hides the log-out and
 * delete-account rows when no user is logged in. Every row click lands in onViewClicked, which
 * switches on the view id. Logging out clears the cached user at once. Deleting the account first
 * asks in a dialog that shows the user's nick name and avatar, then deletes the user on the
 * backend; only on success does it log out and hide the same two rows. Both paths leave the screen
 * open.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_clean_cache)//清理缓存
            TextView tvCleanCache;
    @BindView(R.id.tv_about_us)//关于我们
            TextView tvAboutUs;
    @BindView(R.id.tv_our_service)
            TextView tvOurService;
    @BindView(R.id.tv_update)
            TextView tvUpdate;
    @BindView(R.id.tv_login_out)//退出登录
            TextView tvLoginOut;
    @BindView(R.id.tv_un_out)
            TextView tv_un_out;//账户删除

    @Override
    public int intiLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // The toolbar helper chain sets the back icon and makes a tap on it close this screen.
        initToolBar().setToolNavigationIco(R.mipmap.top_back).setToolNavigationIcoOnClickListener(new OnClickListener() {
            @Override
            public void OnClickListener() {
                SettingActivity.this.finish();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any view field is touched: tvLoginOut and tv_un_out stay null until the
        // binding class assigns them from the window's decor view.
        ButterKnife.bind(this);
        cleanCache();
        // The rows that end the session are hidden when nobody is logged in, so the log-out and
        // delete handlers below are reached only when a user was logged in as this screen opened.
        if (!BmobUser.isLogin()){
            tvLoginOut.setVisibility(View.GONE);
            tv_un_out.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all six rows. The binding class wires each listed id to it, so a new row
     * needs its id here and a case below.
     */
    @OnClick({R.id.tv_clean_cache, R.id.tv_about_us, R.id.tv_our_service, R.id.tv_update, R.id.tv_login_out,R.id.tv_un_out})
    public void onViewClicked(View view) {//点击事件处理
        switch (view.getId()) {
            case R.id.tv_clean_cache://清理缓存
                // A background thread pauses for one second, then hands the toast to the main
                // thread and ends.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SettingActivity.this,"清理完毕~",Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(SettingActivity.this,NewAboutActivity.class));
                break;
            case R.id.tv_our_service:
            // The service row falls through to the update case and shows the same no-new-version
            // toast.
            case R.id.tv_update:
                Toast.makeText(SettingActivity.this,"暂无新版本更新~",Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_un_out:
                // The dialog is built and shown first. The header views of its custom layout are
                // filled in after show() returns, from the current user.
                MaterialDialog dialog = new MaterialDialog.Builder(SettingActivity.this)
                        .title("账户注销")
                        .customView(R.layout.layout_zx, true)
                        .positiveText("确定")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                                // delete() is asynchronous: done() runs later with null on success
                                // or the failure cause otherwise, and only then does the local
                                // session change.
                                myUser.delete(new UpdateListener() {
                                    @Override
                                    public void done(BmobException e) {

                                        // On failure (e not null) a toast says so and the user
                                        // stays logged in.
                                        if (e == null){
                                            Toast.makeText(SettingActivity.this, "账户注销成功", Toast.LENGTH_SHORT).show();
                                            BmobUser.logOut();
                                            // Hides the rows just as a plain log-out does, since
                                            // there is no account left to act on.
                                            tvLoginOut.setVisibility(View.GONE);
                                            tv_un_out.setVisibility(View.GONE);
                                        } else {
                                            Toast.makeText(SettingActivity.this, "账户注销失败", Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                });
                            }
                        })
                        .negativeText("取消")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                dialog.dismiss();
                            }
                        })
                        .show();
                    View customeView = dialog.getCustomView();
                    CircleImageView h_icon = customeView.findViewById(R.id.h_icon);
                    TextView h_txt = customeView.findViewById(R.id.h_txt);
                // Fills the dialog header with the current user's nick name and loads the avatar
                // source into the circular image through Glide.
                MyUser myUser = BmobUser.getCurrentUser(MyUser.class);
                h_txt.setText(myUser.getNick_name());
                Glide.with(SettingActivity.this).load(myUser.getHead_icon()).into(h_icon);
                break;
            case R.id.tv_login_out://退出登录
                BmobUser.logOut();              //清除缓存用户对象
                // The rows are hidden rather than the screen closed, so the user stays on the
                // settings page after logging out.
                tvLoginOut.setVisibility(View.GONE);
                tv_un_out.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    private void cleanCache() {

    }
}
