/*
 * Copies the site's extras into fields once in onCreate, shows four of them, and handles back,
 * navigate and save clicks in one onClick switch. Navigation splits the location into longitude
 * and latitude and tries the Gaode, Baidu and Tencent map apps in that order through MapUtils.
 * Saving needs a signed-in user and stores a SaveBean copy of all five extras under that user's
 * objectId.
 */
package com.dravenia.app.ptkuaid.mjui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;

/**
 * Shows one site from the extras distance, name, location ("lng,lat"), type and address; navigates
 * to it through an installed map app and saves it for the signed-in user.
 */
public class ExpressStationDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled from the intent in onCreate and then only read by navigate and save.
     */
    private String distance, name, location, type, address;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_station_detail);
        Intent intent = getIntent();
        distance = intent.getStringExtra("distance");
        name = intent.getStringExtra("name");
        location = intent.getStringExtra("location");
        type = intent.getStringExtra("type");
        address = intent.getStringExtra("address");

        ((TextView) findViewById(R.id.sd_name)).setText(name);
        ((TextView) findViewById(R.id.sd_type)).setText(type);
        ((TextView) findViewById(R.id.sd_address)).setText(address);
        ((TextView) findViewById(R.id.sd_distance)).setText(distance);
        findViewById(R.id.sd_back).setOnClickListener(this);
        findViewById(R.id.sd_navi).setOnClickListener(this);
        findViewById(R.id.sd_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener handles all three buttons. Any other id does nothing.
        switch (v.getId()) {
            case R.id.sd_back:
                finish();
                break;
            case R.id.sd_navi:
                navigate();
                break;
            case R.id.sd_save:
                save();
                break;
            default:
                break;
        }
    }

    private void navigate() {
        // location must be "lng,lat" with two numeric parts. For example, "116.39,39.90" gives
        // endLon 116.39 and endLat 39.90. The MapUtils calls below take latitude before longitude.
        String[] lngLat = location.split(",");
        double endLon = Double.parseDouble(lngLat[0]);
        double endLat = Double.parseDouble(lngLat[1]);
        // The first installed app in this order is used. The start point is passed as zeros with
        // an empty name, and only the end point and the site name come from this screen.
        if (MapUtils.isGdMapInstalled(this)) {
            MapUtils.openGaoDeNavi(this, 0, 0, "", endLat, endLon, name);
        } else if (MapUtils.isBaiduMapInstalled(this)) {
            MapUtils.openBaiDuNavi(this, 0, 0, "", endLat, endLon, name);
        } else if (MapUtils.isTencentMapInstalled(this)) {
            MapUtils.openTencentMap(this, 0, 0, "", endLat, endLon, name);
        } else {
            Toast.makeText(this, "未安装地图客户端", Toast.LENGTH_SHORT).show();
        }
    }

    private void save() {
        // A signed-out user is sent to LoginActivity and nothing is saved, so they have to press
        // save again after signing in.
        if (!BmobUser.isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        SaveBean saveBean = new SaveBean();
        saveBean.setName(name);
        saveBean.setAddress(address);
        saveBean.setLocation(location);
        saveBean.setType(type);
        saveBean.setDistance(distance);
        // Links the saved copy to the signed-in user's objectId.
        saveBean.setUserId(BmobUser.getCurrentUser(MyUser.class).getObjectId());
        saveBean.save(new SaveListener<String>() {
            @Override
            public void done(String objectId, BmobException e) {
                // The result is shown only as a toast, and the screen stays open either way.
                Toast.makeText(ExpressStationDetailActivity.this, e == null ? "收藏成功" : "收藏失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
