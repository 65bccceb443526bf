package com.dravenia.app.ptkuaid;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.WebStandIn;

/**
 * Starts the app under Robolectric (the README's start command): the web stand-in on loopback,
 * the launcher's start with its permissions granted, then the texts of the screen it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        WebStandIn web = WebStandIn.start();
        try {
            Activity screen = AppDriver.startApp();
            System.out.println("== " + screen.getClass().getSimpleName());
            System.out.print(AppDriver.texts(screen.getWindow().getDecorView()));
        } finally {
            web.stop();
        }
    }
}
