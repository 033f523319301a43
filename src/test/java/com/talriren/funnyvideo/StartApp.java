/*
 * Tests call start before each MainActivity, because the app reads SEARCH_URL and SearchName from
 * GlobalApp as it fetches; run is a test that prints the first screen.
 */
package com.talriren.funnyvideo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talriren.funnyvideo.util.GlobalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import youtube.YouTubeStandIn;

/**
 * Starts the app as its users do, and the tests too: the YouTube stand-in on 127.0.0.1 with
 * GlobalApp.SEARCH_URL pointed at it, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Static, so the first start makes the server and later calls reuse it and its port.
     */
    private static YouTubeStandIn youtube;

    public static ActivityController<MainActivity> start(String searchName) throws IOException {
        if (youtube == null) {
            // Port 0 lets the system pick a free port, which url() reports; the data path is
            // relative to the working directory.
            youtube = new YouTubeStandIn(0, "stubs/youtube/videos.json");
        }
        // Set on every call, so an address or search a previous test left in GlobalApp is undone.
        GlobalApp.SEARCH_URL = youtube.url();
        GlobalApp.SearchName = searchName;
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper while the app's background tasks work, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms looper time and 10 ms real sleep, so at least 5 seconds of
        // real time pass before giving up; the sleep gives background threads time and idleFor
        // runs what they post to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void run() throws Exception {
        MainActivity activity = start("").get();
        RecyclerView grid = activity.findViewById(R.id.rcVideoList);
        waitFor(() -> grid.getChildCount() > 0);
        ListView menu = activity.findViewById(R.id.listMenu);
        System.out.println(activity.getActionBar().getTitle() + ": " + menu.getCount() + " menu entries, "
                + grid.getAdapter().getItemCount() + " videos");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            System.out.println(((TextView) tile.findViewById(R.id.txtVideoName)).getText() + " | "
                    + ((TextView) tile.findViewById(R.id.txtVideoDate)).getText());
        }
    }
}
