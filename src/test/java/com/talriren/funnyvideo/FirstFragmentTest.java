/*
 * Robolectric tests of the grid FirstFragment fills, each started through StartApp and held with
 * waitFor until the background fetch lands. GlobalApp and FirstFragment.videoItems are static, so
 * each test counts on start to reset the address and search an earlier test left behind.
 */
package com.talriren.funnyvideo;

import static com.talriren.funnyvideo.StartApp.start;
import static com.talriren.funnyvideo.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.talriren.funnyvideo.fragment.FirstFragment;
import com.talriren.funnyvideo.util.GlobalApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageShowsTenTilesWithTitleDateAndThumbnail() throws Exception {
        RecyclerView grid = start("").get().findViewById(R.id.rcVideoList);
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals(10, grid.getAdapter().getItemCount());
        View tile = grid.getChildAt(0);
        assertEquals("Funny Cats Video Compilation", text(tile, R.id.txtVideoName));
        // The snippet's ISO time is shown as day, short month, year and 12-hour clock, so
        // 2016-03-05T15:30 becomes 05 Mar 2016 03:30 PM.
        assertEquals("05 Mar 2016 03:30 PM", text(tile, R.id.txtVideoDate));
        ImageView thumbnail = tile.findViewById(R.id.imgOperator);
        String url = FirstFragment.videoItems.get(0).getSnippet().getThumbnails().getMedium().getUrl();
        // Passes once the tile's bitmap is one ImageLoader cached under the first item's medium
        // thumbnail address, that is, once the loaded picture is on screen.
        waitFor(() -> MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache())
                .contains(((BitmapDrawable) thumbnail.getDrawable()).getBitmap()));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        RecyclerView grid = start("").get().findViewById(R.id.rcVideoList);
        waitFor(() -> grid.getChildCount() > 0);
        // Showing item 9, the last of the first page, should trigger the scroll listener's
        // next-page request, after which the grid holds all 12 results.
        grid.scrollToPosition(9);
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        grid.scrollToPosition(11);
        waitFor(() -> grid.findViewHolderForAdapterPosition(11) != null);
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.prbar).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.prbar).getVisibility());
    }

    private static void assertNotFound(Activity activity) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtMessage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcVideoList).getVisibility());
    }

    @Test
    public void searchThatMatchesNothingShowsNotFound() throws Exception {
        // No title holds the search word, so the page comes back empty and the message replaces
        // the grid.
        MainActivity activity = start("Unicorns").get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.txtMessage).equals("Videos Not Found.Please Search With Proprer Name"));
        assertNotFound(activity);
    }

    @Test
    public void failedFetchOrOfflineShowsNotFound() throws Exception {
        // Port 1 on the loopback address normally has no listener, so GetVideoListAsync fails and
        // hands setData null.
        GlobalApp.SEARCH_URL = "http://127.0.0.1:1/youtube/v3/search";
        // Set here rather than through start, which would point SEARCH_URL back at the working
        // server.
        GlobalApp.SearchName = "";
        MainActivity failed = Robolectric.buildActivity(MainActivity.class).setup().get();
        View progress = failed.findViewById(R.id.prbar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        assertNotFound(failed);

        // With no active network reported, start must still end in the not-found state and show
        // the offline toast.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertNotFound(start("").get());
        assertEquals(GlobalApp.LABEL_Internet, ShadowToast.getTextOfLatestToast());
    }
}
