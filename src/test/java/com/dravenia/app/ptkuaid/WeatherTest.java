/*
 * Tests the weather screen opened from the main screen. PlaceGeocoder answers every reverse
 * look-up with the place that open() sets, and a GPS last-known fix is set after start so the app
 * has coordinates to look up. For 郑州市 the screen must show city, province, air, weather and
 * temperature and a pager of seven cards. For 上海市 it shows only city and province and has no pager
 * adapter. WebStandIn runs for the whole test and is stopped in finally.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.WebStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J17: the weather for the device's city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeatherTest.PlaceGeocoder.class)
public class WeatherTest {

    /** Answers every look-up with one place; the locator makes its own Geocoder each time. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Set by open() before each weather click; every look-up returns it whatever the
         * coordinates or max.
         */
        static Address place;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            return Collections.singletonList(place);
        }
    }

    @Test
    public void weatherForCityOfFix() {
        // The finally block stops WebStandIn even when an assertion fails.
        WebStandIn web = WebStandIn.start();
        try {
            MainActivity main = AppDriver.startApp();
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(34.75);
            fix.setLongitude(113.62);
            shadowOf(main.getSystemService(LocationManager.class))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

            Activity weather = open(main, "郑州市", "河南省");
            assertEquals("郑州市", weather.getIntent().getStringExtra("CITY"));
            assertEquals("河南省", weather.getIntent().getStringExtra("PRO"));
            // Waits until the temperature view has text before reading the other views.
            AppDriver.await(() -> text(weather, R.id.tv_temp).length() > 0);
            assertEquals("郑州市 河南省 空气：良 天气:晴 气温：26℃", text(weather, R.id.tv_city) + " "
                    + text(weather, R.id.tv_province) + " " + text(weather, R.id.tv_air) + " "
                    + text(weather, R.id.tv_weather) + " " + text(weather, R.id.tv_temp));
            ViewPager pager = weather.findViewById(R.id.viewPager);
            assertEquals(7, pager.getAdapter().getCount());
            AppDriver.idle();
            String card = AppDriver.texts(pager.getChildAt(0));
            // The first card starts with the weekday line and holds the high/low line followed by
            // the wind line.
            assertTrue(card.startsWith("星期日\n") && card.contains("29°C / 17°C\n南风 3～4级"));

            Activity unknown = open(main, "上海市", "上海市");
            AppDriver.await(() -> text(unknown, R.id.tv_city).length() > 0);
            // For this city, air and temperature stay empty, so the joined text is "上海市 上海市 ",
            // ending in the single space after the province.
            assertEquals("上海市 上海市 ", text(unknown, R.id.tv_city) + " " + text(unknown, R.id.tv_province)
                    + " " + text(unknown, R.id.tv_air) + text(unknown, R.id.tv_temp));
            assertNull(((ViewPager) unknown.findViewById(R.id.viewPager)).getAdapter());
        } finally {
            web.stop();
        }
    }

    private static Activity open(MainActivity main, String city, String province) {
        // A new Address on each call, so no field of the previous city carries over.
        PlaceGeocoder.place = new Address(Locale.CHINA);
        PlaceGeocoder.place.setLocality(city);
        PlaceGeocoder.place.setAdminArea(province);
        main.findViewById(R.id.tv_weather_entry).performClick();
        // Idling runs queued main-looper work so the weather activity has been started before next
        // is called.
        AppDriver.idle();
        return AppDriver.next(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
