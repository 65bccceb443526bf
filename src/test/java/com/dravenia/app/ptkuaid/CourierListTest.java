/*
 * Checks the courier picker opened from the main screen's list icon. The sixteen couriers must
 * come out in pinyin order with letter headers, and a touch on the side bar must scroll to a
 * letter. The search box filters by characters or by initials, and a tapped row is handed back
 * into the main screen's company field. A second test checks the pinyin helpers, the comparator
 * and the filter on their own, on a list screen built directly. Both tests read the list through
 * names.
 */
package com.dravenia.app.ptkuaid;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.ui.ExpressListActivity;
import com.dravenia.app.ptkuaid.ui.MainActivity;
import com.dravenia.app.ptkuaid.utils.sortlist.PinyinComparator;
import com.dravenia.app.ptkuaid.utils.sortlist.PinyinUtils;
import com.dravenia.app.ptkuaid.utils.sortlist.SortModel;
import com.dravenia.app.ptkuaid.utils.sortlist.WaveSideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: picking the courier from the pinyin-sorted list. */
@RunWith(RobolectricTestRunner.class)
public class CourierListTest {

    /**
     * All couriers in the order the list must show them, joined by spaces as names builds its
     * result; the empty search must restore exactly this.
     */
    private static final String SORTED = "安能 百世 德邦 EMS 国通 京东 快捷 全峰 申通 顺丰 天天 优速 圆通 韵达 宅急送 中通";

    @Test
    public void listIconPicksCourierIntoQuery() {
        MainActivity main = AppDriver.startApp();
        main.findViewById(R.id.mIvRight).performClick();
        // Peeked before next so that the same request can be passed back to main with
        // receiveResult once a courier is picked.
        Intent request = shadowOf(main).peekNextStartedActivity();
        ExpressListActivity list = (ExpressListActivity) AppDriver.next(main);
        RecyclerView rv = list.findViewById(R.id.mSortListRecyclerView);
        assertEquals(SORTED, names(rv));
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        // Height of one letter header: position 0, 安能, opens group A and so carries one.
        int header = lm.getTopDecorationHeight(lm.findViewByPosition(0));

        WaveSideBar bar = list.findViewById(R.id.mWaveSideBar);
        // Splits the bar's inner height into 27 equal slots; the touch lands in the middle of slot
        // 18, which the trailing comment marks as S.
        float itemHeight = (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 27f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5,
                bar.getPaddingTop() + itemHeight * 18.5f, 0)); // S
        AppDriver.idle();
        // 申通 is the first S name, at position 8 of SORTED (安能 is 0 and 全峰 is 7), so it must be
        // scrolled to the top.
        assertEquals(8, lm.findFirstVisibleItemPosition());
        // letter headers above 安能 and 申通, none above 顺丰 within S
        assertTrue(header > 0);
        assertEquals(header, lm.getTopDecorationHeight(lm.findViewByPosition(8)));
        assertEquals(0, lm.getTopDecorationHeight(lm.findViewByPosition(9)));

        EditText search = list.findViewById(R.id.mClearEditText);
        search.setText("中");
        AppDriver.idle();
        assertEquals("中通", names(rv));
        search.setText("zt");
        AppDriver.idle();
        assertEquals("中通", names(rv));
        // The click sets the list's result; receiveResult passes it to main, whose company field
        // must then read 中通.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(main).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppDriver.idle();
        assertEquals("中通", ((TextView) main.findViewById(R.id.mEditTextCompany)).getText().toString());
    }

    @Test
    public void sortAndFilterRules() {
        assertEquals("zt", PinyinUtils.getFirstSpell("中通"));
        assertEquals("EMS", PinyinUtils.getFirstSpell("EMS"));
        assertEquals("shentong", PinyinUtils.getPingYin("申通"));
        List<SortModel> models = new ArrayList<>();
        for (String[] m : new String[][]{{"#", "1号快递"}, {"S", "顺丰"}, {"A", "安能"}, {"S", "申通"}}) {
            SortModel model = new SortModel();
            model.setLetters(m[0]);
            model.setName(m[1]);
            models.add(model);
        }
        // The test expects A before S, 申通 before 顺丰 inside S, and the # entry after every lettered
        // one.
        Collections.sort(models, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (SortModel m : models) {
            order.add(m.getName());
        }
        assertEquals(Arrays.asList("安能", "申通", "顺丰", "1号快递"), order);

        ExpressListActivity list = Robolectric.buildActivity(ExpressListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.mSortListRecyclerView);
        EditText search = list.findViewById(R.id.mClearEditText);
        // Query and expected list pairs: all-upper and all-lower initials match, the mixed-case Zt
        // matches nothing, a character matches anywhere in a name, and the empty query brings back
        // the full list.
        String[][] cases = {{"ZT", "中通"}, {"y", "优速 圆通 韵达"}, {"e", "EMS"}, {"通", "国通 申通 圆通 中通"},
                {"Zt", ""}, {"", SORTED}};
        for (String[] c : cases) {
            search.setText(c[0]);
            AppDriver.idle();
            // The query is the failure message, so a broken case names itself.
            assertEquals(c[0], c[1], names(rv));
        }
    }

    private static String names(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is bound for each position, so couriers the RecyclerView has not laid
            // out are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, 0);
            adapter.bindViewHolder(holder, i);
            out.append(i == 0 ? "" : " ").append(((TextView) holder.itemView).getText());
        }
        return out.toString();
    }
}
