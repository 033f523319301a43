/*
 * doInBackground runs off the main thread and onPostExecute on it, so setData gets its page on the
 * UI thread together with the activity and the from tag this task was built with. Any exception
 * while opening, reading or parsing is printed and becomes the null result.
 */
package com.talriren.funnyvideo.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.talriren.funnyvideo.fragment.FirstFragment;
import com.talriren.funnyvideo.model.ResponseModel;
import com.talriren.funnyvideo.util.GlobalApp;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

/**
 * Fetches a page of the search and hands it to FirstFragment.setData, null when that fails.
 */
public class GetVideoListAsync extends AsyncTask<Void, Void, ResponseModel> {
    private final Activity activity;
    private final String nextPageToken;
    private final String from;

    public GetVideoListAsync(Activity activity, String nextPageToken, String from) {
        this.activity = activity;
        this.nextPageToken = nextPageToken;
        this.from = from;
    }

    @Override
    protected ResponseModel doInBackground(Void... params) {
        // GlobalApp.SearchName is read when the task runs, not when it is built, so a menu choice
        // made in between changes this request.
        try (Reader reader = new InputStreamReader(new URL(GlobalApp.setUrl(GlobalApp.SearchName, nextPageToken)).openStream(), "UTF-8")) {
            return new Gson().fromJson(reader, ResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(ResponseModel response) {
        FirstFragment.setData(activity, response, from);
    }
}
