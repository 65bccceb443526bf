package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dravenia.app.ptkuaid.bean.HistoryBean;
import com.dravenia.app.ptkuaid.mjui.DeLisActivity;
import com.dravenia.app.ptkuaid.mjui.ExpressSiteListActivity;
import com.dravenia.app.ptkuaid.mjui.HomeNewFra;
import com.dravenia.app.ptkuaid.mjui.KdBean;
import com.dravenia.app.ptkuaid.mjui.PushTaskActivity;
import com.dravenia.app.ptkuaid.ui.MainActivity;
import com.dravenia.app.ptkuaid.ui.ShowExpressTimetableActivity;
import com.dravenia.app.ptkuaid.ui.fragment.TrackingFragment;
import com.dravenia.app.ptkuaid.utils.DataBaseUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2 query, J5 history, J6 timeline actions; numbers from standin/tracking.json. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    private static final String ST = "773012345678901", SF = "SF1234567890123";
    private final WebStandIn web = WebStandIn.start();

    @After
    public void stop() {
        web.stop();
    }

    @Test
    public void queryOpensTimelineAndSavesOnce() {
        MainActivity main = AppDriver.startSignedIn("13700000021");
        Activity timeline = query(main, ST, "申通");
        assertTrue(timeline instanceof ShowExpressTimetableActivity);
        String shown = AppDriver.texts(timeline.getWindow().getDecorView());
        assertTrue(shown, shown.contains("申通快递\n" + ST));
        assertTrue(shown, shown.contains("【郑州市】快件已到达郑州转运中心"));
        assertEquals(4, ((RecyclerView) timeline.findViewById(R.id.mRcTimetable)).getAdapter().getItemCount());

        // A second query of the same number must not add a second history row.
        query(main, ST, "申通");
        int rows = 0;
        for (HistoryBean h : DataBaseUtil.loadHistory()) {
            rows += ST.equals(h.getMailNo()) ? 1 : 0;
        }
        assertEquals(1, rows);

        final List<KdBean> found = new ArrayList<>();
        // The cloud copy is keyed by the signed-in user's id; one record with the pinyin company
        // code and status 3 is expected, so the repeated query did not save twice.
        new BmobQuery<KdBean>().addWhereEqualTo("userId", BmobUser.getCurrentUser(MyUser.class).getObjectId())
                .findObjects(new FindListener<KdBean>() {
                    @Override
                    public void done(List<KdBean> list, BmobException e) {
                        found.addAll(list);
                    }
                });
        AppDriver.idle();
        assertEquals(1, found.size());
        assertEquals(ST, found.get(0).getMailNo());
        assertEquals("shentong", found.get(0).getExpSpellName());
        assertEquals(3, found.get(0).getStatus());
    }

    @Test
    public void queryFieldRules() {
        MainActivity main = AppDriver.startApp();
        // A blank number is refused before a blank company, and neither case starts a screen.
        fill(main, "", "申通");
        assertEquals("请填写正确的快递单号", ShadowToast.getTextOfLatestToast());
        fill(main, ST, "");
        assertEquals("请填写正确的快递公司", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // 百世 goes out as huitong, the code the tracking API knows it by.
        Activity timeline = query(main, "557012345678", "百世");
        assertTrue(AppDriver.texts(timeline.getWindow().getDecorView()).contains("百世快递\n557012345678"));

        // An unknown number answers without entries: nothing opens and nothing is saved.
        fill(main, "999000111", "申通");
        // No screen opens to wait for, so the test waits until the QueryTaskFragment tag has
        // logged, taken as the sign that the reply was handled.
        AppDriver.await(() -> !ShadowLog.getLogsForTag("QueryTaskFragment").isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(DataBaseUtil.isExist("999000111"));
    }

    @Test
    public void historyListsFiltersReopensAndDeletes() {
        MainActivity main = AppDriver.startApp();
        query(main, ST, "申通");
        query(main, SF, "顺丰");
        TrackingFragment all = page(main, 0), signed = page(main, 1), transit = page(main, 2);
        // Before any pull, the all page's list is empty.
        assertEquals(0, list(all).getAdapter().getCount());

        // Page 0 lists ST then SF, page 1 only the signed SF and page 2 only the in-transit ST;
        // numbers joins them without separators.
        assertEquals(ST + SF, refresh(all));
        assertEquals(SF, refresh(signed));
        assertEquals(ST, refresh(transit));
        String row = AppDriver.texts(list(signed));
        assertTrue(row, row.contains("顺丰速运\n" + SF + "\n最近更新时间：2024-05-10 15:20:00\n已签收"));

        ListView rows = list(all);
        // Tapping row 0, which holds ST, queries again and opens its timeline once the reply
        // arrives.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity timeline = AppDriver.next(main);
        assertTrue(AppDriver.texts(timeline.getWindow().getDecorView()).contains("申通快递\n" + ST));

        // The long-click listener is called directly; deleting row 0 removes ST from the database
        // and from the list, leaving SF.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        AppDriver.idle();
        assertEquals("删除完毕", ShadowToast.getTextOfLatestToast());
        assertFalse(DataBaseUtil.isExist(ST));
        assertTrue(DataBaseUtil.isExist(SF));
        assertEquals(SF, numbers(rows));
    }

    @Test
    public void timelineActions() {
        MainActivity main = AppDriver.startApp();
        Activity timeline = query(main, ST, "申通");

        timeline.findViewById(R.id.ll_b1).performClick();
        AppDriver.idle();
        Intent dial = shadowOf(timeline).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13812345678", dial.getDataString());

        // The site list and DeLisActivity receive the company's full name in the txt extra; the
        // push screen receives none.
        assertOpens(timeline, R.id.ll_b2, ExpressSiteListActivity.class, "申通快递");
        assertOpens(timeline, R.id.ll_b3, DeLisActivity.class, "申通快递");
        assertOpens(timeline, R.id.ll_b4, PushTaskActivity.class, null);

        timeline.findViewById(R.id.mImageViewLeft).performClick();
        AppDriver.idle();
        assertTrue(timeline.isFinishing());
    }

    @Test
    public void telnumRules() {
        // Two numbers in one text come back joined by a comma, a text without a number gives an
        // empty string, and empty or null input gives null.
        assertEquals("13812345678,8613912345678",
                ShowExpressTimetableActivity.getTelnum("派件员13812345678，备用8613912345678"));
        assertEquals("", ShowExpressTimetableActivity.getTelnum("快件已到达郑州转运中心"));
        assertNull(ShowExpressTimetableActivity.getTelnum(""));
        assertNull(ShowExpressTimetableActivity.getTelnum(null));
    }

    /** Drops the permission request left in the started-screen queue by the start. */
    private static void fill(MainActivity main, String number, String company) {
        ((EditText) main.findViewById(R.id.mEditTextNumber)).setText(number);
        ((EditText) main.findViewById(R.id.mEditTextCompany)).setText(company);
        // The search runs through the button as a user would; idle then runs whatever the click
        // posted to the main looper.
        main.findViewById(R.id.mBtnSearch).performClick();
        AppDriver.idle();
    }

    private static Activity query(MainActivity main, String number, String company) {
        fill(main, number, company);
        // The reply is not immediate, so the helper waits until a screen start is queued before
        // taking it.
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return AppDriver.next(main);
    }

    private static void assertOpens(Activity from, int id, Class<?> screen, String txt) {
        from.findViewById(id).performClick();
        AppDriver.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(txt, intent.getStringExtra("txt"));
    }

    /**
     * The type argument selects the page: 0 lists all numbers, 1 the signed ones and 2 the
     * in-transit ones, as these tests use them. A missing page fails the test.
     */
    private static TrackingFragment page(MainActivity main, int type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewFra) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (p instanceof TrackingFragment && p.getArguments().getInt("type") == type) {
                        return (TrackingFragment) p;
                    }
                }
            }
        }
        throw new AssertionError("no history page " + type);
    }

    private static ListView list(TrackingFragment page) {
        return page.getView().findViewById(R.id.mHistoryListView);
    }

    /** Pulls the page's list down far enough to refresh; returns the listed numbers once reloaded. */
    private static String refresh(TrackingFragment page) {
        ListView rows = list(page);
        ListAdapter before = rows.getAdapter();
        AppDriver.drag(page.getView().findViewById(R.id.mSmartRefreshLayout), 400);
        // Each check idles the main looper two more seconds; the wait ends when the list has been
        // given a new adapter, the sign that the reload finished.
        AppDriver.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return rows.getAdapter() != before;
        });
        return numbers(rows);
    }

    private static String numbers(ListView rows) {
        StringBuilder out = new StringBuilder();
        // Numbers are appended without a separator, so a list holding both rows compares equal to
        // ST + SF.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            out.append(((HistoryBean) rows.getAdapter().getItem(i)).getMailNo());
        }
        return out.toString();
    }
}
