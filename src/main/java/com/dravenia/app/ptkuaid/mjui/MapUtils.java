package com.dravenia.app.ptkuaid.mjui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

/**
 * 判断本机没有安装地图客户端
 */
public class MapUtils {
    //高德地图包名
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    //百度地图包名
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    //腾讯地图包名
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    /**
     * 判断是否安装了高德地图
     * @return true 已安装  false 未安装
     */
    public static boolean isGdMapInstalled(Context context){
        return isInstallPackage(context, PN_GAODE_MAP);
    }
    /**
     * 判断是否安装了百度地图
     * @return true 已安装  false 未安装
     */
    public static boolean isBaiduMapInstalled(Context context){
        return isInstallPackage(context, PN_BAIDU_MAP);
    }
    /**
     * 判断是否安装了腾讯地图
     * @return true 已安装  false 未安装
     */
    public static boolean isTencentMapInstalled(Context context){
        return isInstallPackage(context, PN_TENCENT_MAP);
    }
    /**
     * 判断是否安装了对应包名的APP
     * @return  true 已安装  false 未安装
     */
    private static boolean isInstallPackage(Context context, String packageName){
        // An app counts as installed when the package manager knows its package.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * pi * 3000 / 180, the scale for the small sine and cosine corrections below.
     */
    private static final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

    /**
     * 百度坐标系 (BD-09) 与 高德坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     */
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gaoDe = new double[2];
        // Removes the fixed offset first, then corrects the radius and the angle; index 0 holds
        // the cosine (longitude) component and index 1 the sine (latitude) component.
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);

        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        gaoDe[0] = z * Math.cos(theta);
        gaoDe[1] = z * Math.sin(theta);
        return gaoDe;
    }

    private static double[] gaoDeToBaidu(double gd_lat, double gd_lon) {
        double[] baidu = new double[2];
        double x = gd_lon, y = gd_lat;
        // Index 0 is the latitude with the 0.006 offset and index 1 the longitude with the 0.0065
        // offset, as openBaiDuNavi reads them.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        baidu[0] = z * Math.sin(theta) + 0.006;
        baidu[1] = z * Math.cos(theta) + 0.0065;
        return baidu;
    }

    /**
     * 百度坐标系 (BD-09) 与 高德坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     *
     * @param  point 百度坐标
     * @return lat，lon
     */
    public static LatLng BD09ToGCJ02(LatLng point) {
        //把百度坐标转换为腾讯坐标
        double lon = point.longitude - 0.0065;
        double lat = point.latitude - 0.006;

        double z = Math.sqrt(lon * lon + lat * lat) - 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lon) - 0.000003 * Math.cos(lon * x_pi);

        // Latitude comes from the sine component and longitude from the cosine, matching the
        // LatLng(lat, lon) order.
        double tempX = z * Math.sin(theta);
        double tempY = z * Math.cos(theta);
        return new LatLng(tempX, tempY);
    }

    /**
     * 百度坐标系 (BD-09) 与 高德坐标系 (GCJ-02)的转换
     * 即谷歌、高德 转 百度
     *
     * @param  point 高德坐标
     * @return lat，lon
     */
    public static LatLng GCJ02ToBD09(LatLng point) {
        //把腾讯坐标转换为百度坐标
        double z = Math.sqrt(point.longitude * point.longitude + point.latitude * point.latitude) + 0.00002 * Math.sin(point.latitude * x_pi);
        double theta = Math.atan2(point.latitude, point.longitude) + 0.000003 * Math.cos(point.longitude * x_pi);
        double lat = z * Math.sin(theta) + 0.006;
        double lon = z * Math.cos(theta) + 0.0065;
        return new LatLng(lat, lon);
    }

    /**
     * 打开高德地图导航功能
     *
     * @param context     上下文
     * @param startLat    当前位置纬度
     * @param startLon    当前位置经度
     * @param startName   当前位置标注名称
     * @param endLat      终点纬度
     * @param endLon      终点经度
     * @param endPoiName  终点名称
     */

    public static void openGaoDeNavi(Context context, double startLat, double startLon, String startName, double endLat, double endLon, String endPoiName) {
        // Check isGdMapInstalled first: the intent is bound to one package, and startActivity
        // throws ActivityNotFoundException when nothing matches.
        String url = "amapuri://route/plan?sourceApplication=YOUR_APP_NAME";
        // A start latitude of 0 leaves the start out of the URL, so only the destination is sent.
        if (startLat != 0) {
            url = url + "&sname=" + Uri.encode(startName) + "&slat=" + startLat + "&slon=" + startLon;
        }
        url = url + "&dlat=" + endLat + "&dlon=" + endLon + "&dname=" + Uri.encode(endPoiName) + "&dev=0" + "&t=0";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
    /**
     * 打开腾讯地图导航功能
     *
     * @param context     上下文
     * @param startLat    当前位置纬度
     * @param startLon    当前位置经度
     * @param startName   当前位置标注名称
     * @param endLat      终点纬度
     * @param endLon      终点经度
     * @param endPoiName  终点名称
     */
    public static void openTencentMap(Context context, double startLat, double startLon, String startName, double endLat, double endLon, String endPoiName) {
        String url = "qqmap://map/routeplan?type=drive&policy=0&referer=YOUR_APP_KEY";
        // Same rule as above: startLat 0 omits from and fromcoord.
        if (startLat != 0) {
            url = url + "&from=" + Uri.encode(startName) + "&fromcoord=" + startLat + "," + startLon;
        }
        url = url + "&to=" + Uri.encode(endPoiName) + "&tocoord=" + endLat + "," + endLon;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 打开百度地图导航功能（默认坐标系为高德地图坐标系）
     */
    public static void openBaiDuNavi(Context context, double startLat, double startLon, String startName, double endLat, double endLon, String endPoiName) {
        // The destination is always converted before the URL is built; the start is converted only
        // when startLat is not 0.
        double[] gaoDe_ends = gaoDeToBaidu(endLat, endLon);
        double end_lat_Baidu = gaoDe_ends[0];
        double end_lon_Baidu = gaoDe_ends[1];
        String url = "baidumap://map/direction?mode=driving&";
        if (startLat != 0) {
            double[] gaoDe = gaoDeToBaidu(startLat, startLon);
            double lat_Baidu = gaoDe[0];
            double lon_Baidu = gaoDe[1];
            url = url + "origin=latlng:" + lat_Baidu + "," + lon_Baidu + "|name:" + Uri.encode(startName);

        }
        url = url + "&destination=latlng:" + end_lat_Baidu + "," + end_lon_Baidu + "|name:" + Uri.encode(endPoiName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
