/*
 * Tests the site lists, site detail and saved sites with a WebStandIn started before each test and
 * stopped after it. A GPS last-known fix gives the app one point to search around. pointsTab and
 * openRow reach the site tab and open a row's detail. rows binds a fresh view holder for every
 * adapter position, so it reads rows that are off screen, while row scrolls to one position and
 * returns the laid-out view a user would touch. radius picks a row of the radius dialog and checks
 * the radius text that results.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.mjui.DeLisActivity;
import com.dravenia.app.ptkuaid.mjui.ExpressSiteListActivity;
import com.dravenia.app.ptkuaid.mjui.LoginActivity;
import com.dravenia.app.ptkuaid.mjui.SaveBean;
import com.dravenia.app.ptkuaid.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import standin.WebStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7-J10: nearby sites around a fix near the stand-in's Zhengzhou sites, site detail, saved sites. */
@RunWith(RobolectricTestRunner.class)
public class SitesTest {
    /**
     * Expected rows in the "name distance" form that rows builds, nearest first. Distances under 1
     * km show in metres, such as 563m, and longer ones in km with one decimal, such as 1.2km.
     */
    private static final String NEAR = "菜鸟驿站(金水路快递服务站) 100m|申通快递(二七营业部) 563m|顺丰速运(紫荆山快递营业点) 806m"
            + "|中通快递(金水区分部) 1.2km|韵达快递(中原路店) 2.5km|百世快递(管城区网点) 2.7km";
    /**
     * A new instance per test, from setUp, stopped in tearDown so no test reuses another's.
     */
    private WebStandIn web;

    @Before
    public void setUp() {
        // Set before each test starts the app, so the location the app reads is this point.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(34.7575);
        fix.setLongitude(113.666);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        web = WebStandIn.start();
    }

    @After
    public void tearDown() {
        web.stop();
    }

    /** J8: tab 网点 lists the express sites within 3 km, nearest first; c_map opens the 快递 list, whose next page appends. */
    @Test
    public void pointsTabListsNearbyExpressSites() {
        MainActivity main = pointsTab(AppDriver.startApp());
        assertEquals(NEAR, rows(main.findViewById(R.id.all_point_fa)));
        main.findViewById(R.id.all_point_fa).findViewById(R.id.c_map).performClick();
        Activity more = AppDriver.next(main);
        assertTrue(more instanceof ExpressSiteListActivity);
        assertEquals("快递", text(more, R.id.t_txt));
        assertEquals(NEAR, rows(more.getWindow().getDecorView()));

        RecyclerView list = more.findViewById(R.id.all_rv);
        // Dialog row 11 gives 9.0km; that wider radius fills a first page of 20 rows.
        radius(more, 11, "9.0km");
        AppDriver.await(() -> list.getAdapter().getItemCount() == 20);
        // Brings the last row, 19, on screen before the upward drag; that drag loads a next page
        // that adds one row, making 21.
        row(list, 19);
        AppDriver.drag(more.findViewById(R.id.mSmartRefreshLayout), -400);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 21);
        assertTrue(rows(list).endsWith("|顺丰速运(祥云快递营业点) 8.7km"));

        // Back at the top, a downward drag refreshes, and the list returns to a first page of 20
        // rows.
        row(list, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppDriver.drag(more.findViewById(R.id.mSmartRefreshLayout), 400);
        list.scrollBy(0, 2000);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 20);
    }

    /** J7: the timeline's 附近 lists the courier's sites; the chosen radius holds for a refresh. */
    @Test
    public void courierSitesFromTimelineFollowTheRadius() {
        MainActivity main = AppDriver.startApp();
        ((EditText) main.findViewById(R.id.mEditTextNumber)).setText("773012345678901");
        ((EditText) main.findViewById(R.id.mEditTextCompany)).setText("申通");
        main.findViewById(R.id.mBtnSearch).performClick();
        // The search starts the timeline screen asynchronously, so the test waits for a started
        // intent before taking it.
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity timeline = AppDriver.next(main);
        timeline.findViewById(R.id.ll_b3).performClick();
        Activity sites = AppDriver.next(timeline);
        assertTrue(sites instanceof DeLisActivity);
        View root = sites.getWindow().getDecorView();
        assertEquals("申通快递", text(sites, R.id.t_txt));
        assertEquals("申通快递(二七营业部) 563m", rows(root));

        RecyclerView list = sites.findViewById(R.id.all_rv);
        // Row 7 gives 5.0km, which takes in a second site of this courier at 4.3km.
        radius(sites, 7, "5.0km");
        AppDriver.await(() -> list.getAdapter().getItemCount() == 2);
        String both = "申通快递(二七营业部) 563m|申通快递(高新区分部) 4.3km";
        assertEquals(both, rows(root));

        // The refresh empties the list at once, then reloads the same two rows, showing the 5.0km
        // choice is kept.
        AppDriver.drag(sites.findViewById(R.id.mSmartRefreshLayout), 400);
        assertEquals(0, list.getAdapter().getItemCount());
        AppDriver.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(both, rows(root));
    }

    /** Picks a row of the radius dialog, which the shown radius then names. */
    private static void radius(Activity sites, int position, String shown) {
        sites.findViewById(R.id.ll_radius).performClick();
        // Idling runs the click's queued work so the dialog exists before the latest dialog is
        // read.
        AppDriver.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        row((RecyclerView) dialog.findViewById(R.id.pop_rv), position).performClick();
        assertEquals(shown, text(sites, R.id.txt_radius));
    }

    /** J9: detail shows the row; no map app gives a toast; saving asks for sign-in first, then saves. */
    @Test
    public void siteDetailNavigatesAndSavesAfterSignIn() {
        MainActivity main = pointsTab(AppDriver.startApp());
        Activity detail = openRow(main, 1);
        assertEquals("申通快递(二七营业部) 生活服务;物流速递;物流速递 郑州市二七路56号 563m", text(detail, R.id.sd_name)
                + " " + text(detail, R.id.sd_type) + " " + text(detail, R.id.sd_address) + " " + text(detail, R.id.sd_distance));
        // The location extra is longitude first, then latitude: 113.665 is the longitude and
        // 34.7525 the latitude.
        assertEquals("113.665000,34.752500", detail.getIntent().getStringExtra("location"));
        detail.findViewById(R.id.sd_navi).performClick();
        assertEquals("未安装地图客户端", ShadowToast.getTextOfLatestToast());
        // With a map package installed, the navigation click starts an activity instead of showing
        // the toast.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(detail.getPackageManager()).installPackage(baiduMap);
        detail.findViewById(R.id.sd_navi).performClick();
        // Split on colon, comma and bar, the destination gives a label, latitude, longitude, then
        // "name" and the site name. These coordinates differ from the location extra, so they are
        // compared with a tolerance of 1e-5.
        String[] to = shadowOf(detail).getNextStartedActivity().getData().getQueryParameter("destination").split("[:,|]");
        assertEquals(34.758585, Double.parseDouble(to[1]), 1e-5);
        assertEquals(113.671461, Double.parseDouble(to[2]), 1e-5);
        assertEquals("name:申通快递(二七营业部)", to[3] + ":" + to[4]);

        // Saving while signed out opens LoginActivity; after sign-in, the same click saves.
        detail.findViewById(R.id.sd_save).performClick();
        Activity login = AppDriver.next(detail);
        assertTrue(login instanceof LoginActivity);
        AppDriver.signIn(login, "13800000901");
        detail.findViewById(R.id.sd_save).performClick();
        AppDriver.idle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        List<SaveBean> saved = new ArrayList<>();
        BmobQuery<SaveBean> query = new BmobQuery<>();
        // Saved beans record the signed-in user's objectId, so this finds only this user's saves.
        query.addWhereEqualTo("userId", BmobUser.getCurrentUser(MyUser.class).getObjectId());
        query.findObjects(new FindListener<SaveBean>() {
            @Override
            public void done(List<SaveBean> list, BmobException e) {
                saved.addAll(list);
            }
        });
        // The listener fills saved on the main looper; exactly one result shows that the site was
        // saved.
        AppDriver.await(() -> saved.size() == 1);
        SaveBean bean = saved.get(0);
        assertEquals("申通快递(二七营业部) 郑州市二七路56号 113.665000,34.752500 生活服务;物流速递;物流速递 563m",
                bean.getName() + " " + bean.getAddress() + " " + bean.getLocation() + " " + bean.getType() + " " + bean.getDistance());
    }

    /** J10: sites saved signed in show under 我的 -> 我的收藏, distances with one unit. */
    @Test
    public void savedSitesListUnderMine() {
        MainActivity main = pointsTab(AppDriver.startSignedIn("13800000902"));
        // Rows 0 and 3 are the first and fourth entries of NEAR, so the saved list should hold the
        // 100m and 1.2km sites in that order.
        for (int row : new int[]{0, 3}) {
            Activity detail = openRow(main, row);
            detail.findViewById(R.id.sd_save).performClick();
            AppDriver.idle();
            detail.finish();
        }
        main.findViewById(R.id.u_save).performClick();
        Activity saves = AppDriver.next(main);
        RecyclerView list = saves.findViewById(R.id.all_rv);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("菜鸟驿站(金水路快递服务站) 100m|中通快递(金水区分部) 1.2km", rows(list));

        // The refresh is followed by pause, stop and destroy while a reload may be pending. The
        // test has no later assertion, so it only shows that tearing down the screen this way
        // throws nothing.
        AppDriver.drag(saves.findViewById(R.id.mSmartRefreshLayout), 400);
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(saves);
        system.callActivityOnStop(saves);
        system.callActivityOnDestroy(saves);
        AppDriver.idle();
    }

    private static MainActivity pointsTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.mTablayout)).getTabAt(2).select();
        AppDriver.idle();
        RecyclerView list = main.findViewById(R.id.all_point_fa).findViewById(R.id.all_rv);
        // Waits for the first load so callers can read rows at once.
        AppDriver.await(() -> list.getAdapter().getItemCount() > 0);
        return main;
    }

    private static Activity openRow(MainActivity main, int row) {
        RecyclerView list = main.findViewById(R.id.all_point_fa).findViewById(R.id.all_rv);
        row(list, row).findViewById(R.id.tv_station).performClick();
        return AppDriver.next(main);
    }

    /** "name distance" of each shown row of the site list under root, joined by "|". */
    private static String rows(View root) {
        // Accepts either the list itself or a root view to search for all_rv.
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.all_rv);
        AppDriver.await(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding one holder per position reads every row whether or not it is
            // laid out; view type 0 is used for all rows.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            out.append(i > 0 ? "|" : "").append(text(row.itemView, R.id.tv_name)).append(' ')
                    .append(text(row.itemView, R.id.tv_distance));
        }
        return out.toString();
    }

    /** The row at the position, scrolled into view as a user would. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Fifty milliseconds of main-looper time let the list lay out the scrolled row, so
        // findViewHolderForAdapterPosition finds it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object in, int id) {
        // Accepts an Activity or a View, because rows reads texts inside row views.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
