/*
 * Loads the current Bmob user and shows the field chosen by the "type" extra in one EditText. On
 * save it trims the text, writes it into the matching MyUser field and sends it with user.update.
 * The screen closes only when the update callback reports no error, so after a failure the text
 * stays on screen and can be saved again.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

/**
 * Edits the nickname ("type" 0) or the signature ("type" 1) of the current user.
 */
public class EditDataActivity extends Activity {
    /**
     * Set once in onCreate. Any value other than 0 selects the signature (lovegame) field, both
     * for the title and for the field that is saved.
     */
    int type;
    EditText ed_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_data);
        type = getIntent().getIntExtra("type", 0);
        // Precondition: a user is signed in, because user is used below without a null check.
        final MyUser user = BmobUser.getCurrentUser(MyUser.class);
        TextView ed_title = findViewById(R.id.ed_title);
        ed_content = findViewById(R.id.ed_content);
        ed_title.setText(type == 0 ? "修改昵称" : "个性签名");
        ed_content.setText(type == 0 ? user.getNick_name() : user.getLovegame());
        findViewById(R.id.ed_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ed_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // refused before any network call.
                String text = ed_content.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(EditDataActivity.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the field chosen by type is changed on the user object before it is sent.
                if (type == 0) {
                    user.setNick_name(text);
                } else {
                    user.setLovegame(text);
                }
                user.update(new UpdateListener() {
                    @Override
                    public void done(BmobException e) {
                        // e is null on success, and only then is the screen finished. On error the
                        // activity stays open.
                        if (e == null) {
                            Toast.makeText(EditDataActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(EditDataActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }
}
