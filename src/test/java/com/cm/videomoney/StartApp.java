/*
 * A runnable start of the app. It launches the app under Robolectric against the stub server,
 * agrees to the policy and opens the main screen. It then waits for login, runs the looper for a
 * further second and a half, and prints the tab names, with the selected one in brackets, followed
 * by every visible non-empty text on screen.
 */
package com.cm.videomoney;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cm.lib.utils.MmkvStore;

import com.cm.videomoney.view.MainTabLayout;
import com.cm.videomoney.view.MainTabView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * The app's start command (README "Start"): with the server replacement running, starts the app
 * from its manifest (HApplication, launcher SplashActivity), agrees to the policy, goes on to the
 * main screen and prints what it shows. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer();
    }

    @Test
    public void start() throws Exception {
        AppRun.launch();
        AppRun.answerPolicy(true);
        Activity main = AppRun.next();
        AppRun.waitFor(() -> !MmkvStore.getString("token").isEmpty());
        // About 1.5 seconds of real time, idling the looper every 10 ms so replies posted from
        // other threads get shown.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            AppRun.idle();
            Thread.sleep(10);
        }
        StringBuilder out = new StringBuilder("\n== " + main.getClass().getSimpleName() + ": " + main.getTitle() + "\n");
        MainTabLayout tabs = main.findViewById(R.id.tab_layout);
        out.append("tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            MainTabView tab = (MainTabView) tabs.getChildAt(i);
            out.append(i == tabs.selectedIndex ? " [" + tab.getName() + "]" : " " + tab.getName());
        }
        out.append("\nscreen:\n");
        texts(main.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // Views that are not shown, or that have no visible area on screen, are skipped with their
        // whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out, and the walk goes depth-first in child order, so lines print
        // in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
