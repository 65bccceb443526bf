/*
 * Shows an about screen with a back button and the app's version name, which is read from the
 * package manager at creation.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.R;

public class NewAboutActivity extends Activity implements View.OnClickListener {
    ImageView about_back;
    TextView cur_num;
    RelativeLayout check_new_version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

        about_back = findViewById(R.id.about_back);
        cur_num = findViewById(R.id.cur_num);

        // The activity itself is the click listener and sorts clicks by view id in onClick.
        about_back.setOnClickListener(this);

        cur_num.setText("版本： " + getAppVersionName());
    }

    @Override
    public void onClick(View v) {
        // Only about_back is handled; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.about_back:
                finish();
                break;
        }
    }

    /**
     * Reads versionName from this app's own PackageInfo with no flags; if the lookup throws, the
     * exception is dropped and null is returned.
     */
    public String getAppVersionName() {
        String versionName = null;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }
}
