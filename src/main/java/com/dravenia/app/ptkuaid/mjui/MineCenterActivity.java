/*
 * Profile screen for the signed-in Bmob user. It shows the nickname, signature text and avatar,
 * and each row opens a screen that changes one of them or shows addresses. Nickname and signature
 * are edited in another screen and re-read from the current user in onResume. The avatar is chosen
 * through a photo picker whose result arrives in onActivityResult, is shown at once, and is then
 * saved to the user record.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

import com.bumptech.glide.Glide;
import com.dravenia.app.ptkuaid.EditDataActivity;
import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.util.List;

public class MineCenterActivity extends Activity {
    CircleImageView m_head;
    TextView m_nick,m_mind;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_center);
        ImageView f_back = findViewById(R.id.reg_back);
        m_head = findViewById(R.id.m_head);
        m_nick = findViewById(R.id.m_nick);
        m_mind = findViewById(R.id.m_mind);
        // Reads the current user. Only onCreate loads the avatar, while onResume refreshes just
        // the two texts.
        MyUser userInfo = BmobUser.getCurrentUser(MyUser.class);
        m_nick.setText(userInfo.getNick_name());
        m_mind.setText(userInfo.getLovegame());
        Glide.with(this).load(userInfo.getHead_icon()).into(m_head);
        RelativeLayout rl1 = findViewById(R.id.rl1);
        RelativeLayout rl2 = findViewById(R.id.rl2);
        RelativeLayout rl3 = findViewById(R.id.rl3);
        RelativeLayout rl4 = findViewById(R.id.rl4);
        f_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineCenterActivity.this.finish();
            }
        });
        //头像
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineCenterActivity.this, PhotoSelectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);  //跳转无切换动画
                // Request code 0 must match the case in onActivityResult, which uses only the
                // first returned photo.
                intent.putExtra("limit",1);//限制上传图片张数
                startActivityForResult(intent, 0);
            }
        });
        //昵称
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineCenterActivity.this, EditDataActivity.class);
                // The type extra, 0 here and 1 below, selects which field EditDataActivity edits.
                // The new value appears when onResume runs on return.
                intent.putExtra("type",0);
                MineCenterActivity.this.startActivity(intent);
            }
        });
        //个性签名
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MineCenterActivity.this, EditDataActivity.class);
                intent.putExtra("type",1);
                MineCenterActivity.this.startActivity(intent);
            }
        });
        //查看地址
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MineCenterActivity.this.startActivity(new Intent(MineCenterActivity.this, MyAddressActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyUser userInfo = BmobUser.getCurrentUser(MyUser.class);
        // Also runs on return from EditDataActivity, so an edited nickname or signature appears
        // without restarting this screen.
        m_nick.setText(userInfo.getNick_name());
        m_mind.setText(userInfo.getLovegame());
    }



    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case 0:
                // With no returned Intent, the avatar and user record stay unchanged.
                if (data == null) {
                    break;
                }
                Bundle bundle = data.getExtras();
                List<String> photos = (List<String>) bundle.getSerializable("photos");
                // The picked image is shown before the save finishes, so the screen changes even
                // if the update below fails. The toast reports the outcome.
                Glide.with(this).load(photos.get(0)).into(m_head);
                final MyUser userInfo = BmobUser.getCurrentUser(MyUser.class);
                // The image path is stored as head_icon on the current user and sent with update.
                // done receives a null exception on success.
                userInfo.setHead_icon(photos.get(0));
                userInfo.update(new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        if (e == null) {
                            Toast.makeText(MineCenterActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MineCenterActivity.this, "更新失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
