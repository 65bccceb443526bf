/*
 * Acts as the launch screen: from initEvent it checks the permissions in perms. It either forwards
 * to MainActivity at once or asks for the missing ones through EasyPermissions. The system's
 * answer arrives in onRequestPermissionsResult, which hands it to EasyPermissions. EasyPermissions
 * then calls onPermissionsGranted with the granted subset and onPermissionsDenied with the denied
 * subset. Granting the required set opens MainActivity and closes this screen, while a denial
 * closes the app.
 */
package com.dravenia.app.ptkuaid.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dravenia.app.multilib.base.NormalActivity;
import com.dravenia.app.ptkuaid.utils.TextUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends NormalActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code passed to EasyPermissions; onPermissionsGranted acts only on grants tagged with
     * this code.
     */
    private static final int permissionCode = 999;
    private static final String TAG = "WelcomeActivity";
    private static final String[] perms = {
            Manifest.permission.INTERNET,//获取网络权限
            Manifest.permission.ACCESS_WIFI_STATE,//获取WiFi状态
            Manifest.permission.ACCESS_NETWORK_STATE,//获取网络状态权限
            Manifest.permission.READ_EXTERNAL_STORAGE,//读取SD卡权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入SD卡权限
            Manifest.permission.ACCESS_FINE_LOCATION,//精确定位权限
            Manifest.permission.ACCESS_COARSE_LOCATION,//模糊定位权限
            Manifest.permission.CAMERA,//相机权限
            Manifest.permission.VIBRATE//振动权限
    };

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        checkPermissions();
    }

    private void checkPermissions() {
        // Below Android 6.0 permissions are granted at install time, so there is nothing to ask
        // and the app moves on directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(WelcomeActivity.this, perms)) {
                startMainActivity();
            } else {
                //请求权限
                requirePermissions();
            }
        } else {
            startMainActivity();
        }
    }

    private void requirePermissions() {
        EasyPermissions.requestPermissions(this, "", permissionCode, perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.d(TAG, "授权成功" + perms);

        if (requestCode == permissionCode && perms.size() > 0) {
            // Only six of the nine requested permissions are checked here; the internet, Wi-Fi
            // state and network state entries are not needed to move on. If the user grants just
            // part of the list, this callback sees only that part and does not start MainActivity.
            if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                    perms.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                    perms.contains(Manifest.permission.CAMERA) &&
                    perms.contains(Manifest.permission.VIBRATE)) {

                startMainActivity();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial ends the process one second later, once the toast has shown.
        Log.d(TAG, "授权失败" + perms);
        TextUtil.showShortToast(WelcomeActivity.this, "授权失败");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        }, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * finish removes the welcome screen, so pressing back from MainActivity does not return here.
     */
    private void startMainActivity() {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
