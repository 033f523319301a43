/*
 * Robolectric tests that drive MainActivity as a user would: the start screen, choosing a menu
 * entry, the ad's lifecycle and the three actions of a grid tile. Each begins with StartApp.start
 * and polls with waitFor, as fetches run on background threads; the tile tests go through click,
 * which returns the intent a tile fired and leaves starting it to the test.
 */
package com.talriren.funnyvideo;

import static com.talriren.funnyvideo.StartApp.start;
import static com.talriren.funnyvideo.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.talriren.funnyvideo.fragment.FirstFragment;
import com.talriren.funnyvideo.util.GlobalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsAppNameMenuAndFirstFragment() throws Exception {
        MainActivity activity = start("").get();
        assertEquals("Funny Videos", activity.getActionBar().getTitle());
        ListView menu = activity.findViewById(R.id.listMenu);
        assertEquals(5, menu.getCount());
        assertEquals(View.VISIBLE, menu.getAdapter().getView(0, null, menu).findViewById(R.id.layoutimage).getVisibility());
        // Only entry 0, the one that clears the search, shows its image area.
        assertEquals(View.GONE, menu.getAdapter().getView(1, null, menu).findViewById(R.id.layoutimage).getVisibility());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof FirstFragment);
    }

    @Test
    public void choosingACategoryShowsOnlyItsVideos() throws Exception {
        List<Runnable> fetches = new ArrayList<>();
        // Fetches are queued here instead of run, so the test decides when each page is fetched
        // and in what order.
        ShadowPausedAsyncTask.overrideExecutor(fetches::add);
        MainActivity activity = start("").get();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        ListView menu = activity.findViewById(R.id.listMenu);
        // Passing the home id does what a tap on the up arrow would.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // Robolectric draws no frames: the drawer's slide is stepped here.
        BooleanSupplier open = () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(menu);
        };
        waitFor(open);
        // Home's page lands after Cats is chosen.
        fetches.get(0).run();
        menu.performItemClick(null, 1, 1);
        // The click's fragment replace is committed later; running pending transactions now makes
        // the new FirstFragment current before the checks.
        activity.getFragmentManager().executePendingTransactions();
        assertEquals(1, GlobalApp.itemPosition);
        waitFor(() -> !open.getAsBoolean());
        // Home's page has been delivered by now, yet the grid stays hidden until the chosen
        // category's fetch runs.
        assertEquals(View.GONE, activity.findViewById(R.id.rcVideoList).getVisibility());
        fetches.get(1).run();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rcVideoList)).getChildCount() > 0);
        // Only the category's three videos are left, so the late home page added nothing.
        assertEquals(3, FirstFragment.videoItems.size());
    }

    @Test
    public void adFollowsTheFragment() throws Exception {
        ActivityController<MainActivity> controller = start("");
        AdView ad = controller.get().findViewById(R.id.adView);
        // AdView keeps request, paused and destroyed as plain fields, which the test reads to
        // follow the ad through the activity's lifecycle.
        assertNotNull(ad.request);
        controller.pause();
        assertTrue(ad.paused);
        controller.resume();
        assertFalse(ad.paused);
        controller.pause().stop().destroy();
        assertTrue(ad.destroyed);
    }

    /** Clicks a view of the second tile (dog0001) and returns the activity that it started. */
    private static Intent click(int id) throws Exception {
        MainActivity activity = start("").get();
        RecyclerView grid = activity.findViewById(R.id.rcVideoList);
        waitFor(() -> grid.getChildCount() > 1);
        grid.getChildAt(1).findViewById(id).performClick();
        // Robolectric records the intent passed to startActivity instead of launching it.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tileOpensItsVideo() throws Exception {
        Intent intent = click(R.id.layoutItem);
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 lets VideoDetailActivity look the video up in FirstFragment.videoItems, which
        // still holds this grid's items.
        assertEquals(1, intent.getIntExtra("position", -1));
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        assertEquals("Funny Dogs Video: Dogs vs Doors", detail.getTitle());
        // The WebView is the whole content view, so it is the first child of android.R.id.content.
        WebView player = (WebView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/dog0001", shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void downloadIconHandsTheWatchLinkToDownloadManager() throws Exception {
        Intent intent = click(R.id.imgDownload);
        assertEquals("dog0001", intent.getStringExtra("videoId"));
        // Only create is run: onCreate enqueues the download and finishes at once.
        DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class, intent).create().get();
        assertTrue(download.isFinishing());
        // Robolectric's DownloadManager shadow keeps enqueued requests, so index 0 is the one
        // onCreate made.
        DownloadManager.Request request = shadowOf((DownloadManager) download.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        assertEquals("http://www.youtube.com/watch?v=dog0001", shadowOf(request).getUri().toString());
    }

    @Test
    public void shareIconOffersTheWatchLink() throws Exception {
        Intent chooser = click(R.id.imgfavourite);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, so the link is read from its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.youtube.com/watch?v=dog0001", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
