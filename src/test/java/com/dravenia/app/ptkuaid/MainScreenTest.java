/*
 * Checks the main screen as AppDriver starts it. Its four tabs carry titles, icons and colours
 * that swap as tabs are selected. A back press leaves only when repeated quickly. An advert dialog
 * appears only when all three advert fields of BaseApplication are set; those fields are static,
 * so clearAdvert resets them after every test.
 */
package com.dravenia.app.ptkuaid;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: start, permissions and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void clearAdvert() {
        BaseApplication.linkUrl = null;
        BaseApplication.imgUrl = null;
        BaseApplication.goType = null;
    }

    @Test
    public void startShowsFourTabsThatSwitchAndTwoBacksLeave() {
        MainActivity main = AppDriver.startApp();
        TabLayout tabs = main.findViewById(R.id.mTablayout);
        String[] titles = {"查快递", "找跑腿", "网点", "我的"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], title(tabs, i).getText().toString());
        }
        // Tab 0 starts selected, so it shows its _on icon while tab 1 shows its plain one.
        assertEquals(R.mipmap.b_tab1_on, icon(tabs, 0));
        assertEquals(R.mipmap.btab2, icon(tabs, 1));
        int selected = main.getResources().getColor(R.color.tab_selected_txtcolor);
        int plain = main.getResources().getColor(R.color.tab_txtcolor);
        assertEquals(selected, title(tabs, 0).getCurrentTextColor());

        tabs.getTabAt(1).select();
        AppDriver.idle();
        assertEquals(R.mipmap.btab2_on, icon(tabs, 1));
        tabs.getTabAt(2).select();
        AppDriver.idle();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.mViewPager)).getCurrentItem());
        assertEquals(R.mipmap.b_tab3on, icon(tabs, 2));
        assertEquals(selected, title(tabs, 2).getCurrentTextColor());
        // Selecting tab 2 moves the pager and turns tab 0 back to its plain icon and colour.
        assertEquals(R.mipmap.btab1, icon(tabs, 0));
        assertEquals(plain, title(tabs, 0).getCurrentTextColor());

        // The first back press only warns with a toast; the second, right after, finishes the
        // screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void slowSecondBackStaysAndAdvertNeedsAllThreeFields() {
        BaseApplication.linkUrl = "http://127.0.0.1/advert";
        BaseApplication.imgUrl = "http://127.0.0.1/advert.png";
        MainActivity main = AppDriver.startApp();
        // Only two of the three advert fields are set, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        main.onBackPressed();
        // With 2500 ms between them, the second press counts as a fresh first press, so the screen
        // stays.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        main.onBackPressed();
        assertFalse(main.isFinishing());

        // With goType also set, a fresh start shows the AdvertDialog.
        BaseApplication.goType = "1";
        AppDriver.startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdvertDialog);
        assertTrue(dialog.isShowing());
    }

    private static TextView title(TabLayout tabs, int index) {
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_title);
    }

    private static int icon(TabLayout tabs, int index) {
        ImageView image = tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_icon);
        // Compares by the resource id the shadow recorded when the drawable was created, since the
        // drawable itself carries no id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }
}
