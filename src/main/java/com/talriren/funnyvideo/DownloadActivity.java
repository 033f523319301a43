/*
 * onCreate does all the work and calls finish in the same pass, so the system download service,
 * not this activity, carries on with the transfer and its notification.
 */
package com.talriren.funnyvideo;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

/**
 * Hands the watch link of the extra "videoId" to DownloadManager and closes; it shows nothing.
 */
public class DownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String videoId = getIntent().getStringExtra("videoId");
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://www.youtube.com/watch?v=" + videoId));
        request.setTitle(videoId);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file lands in the public Downloads folder named after the id, e.g. dog0001.mp4, and
        // the notification, titled with the bare id, stays after the download completes.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, videoId + ".mp4");
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        finish();
    }
}
