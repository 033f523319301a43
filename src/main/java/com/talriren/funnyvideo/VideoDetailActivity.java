/*
 * Depends on FirstFragment's static videoItems still holding the grid's list when it starts, since
 * the position is looked up there; a missing extra means position 0.
 */
package com.talriren.funnyvideo;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.talriren.funnyvideo.fragment.FirstFragment;
import com.talriren.funnyvideo.model.ItemsModel;

/**
 * Plays the grid's video at the extra "position" in YouTube's embed player.
 */
public class VideoDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItemsModel current = FirstFragment.videoItems.get(getIntent().getIntExtra("position", 0));
        setTitle(current.getSnippet().getTitle());
        WebView webView = new WebView(this);
        // YouTube's embed player needs JavaScript to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + current.getId().getVideoId());
        setContentView(webView);
    }
}
