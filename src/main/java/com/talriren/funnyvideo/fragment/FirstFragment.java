/*
 * Shows a two-column grid of videos filled page by page: the first page is requested when the view
 * is created, and each further page when scrolling nears the end, using the next-page token of the
 * latest response. Results come back through the static setData, which switches the views between
 * loading, empty and list states and either builds the adapter or appends to its list. Views,
 * items, total count and last response are static, so VideoAdapter reads them and a newer fragment
 * overwrites them. A banner ad follows the fragment's pause, resume and destroy.
 */
package com.talriren.funnyvideo.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talriren.funnyvideo.R;
import com.talriren.funnyvideo.adapter.VideoAdapter;
import com.talriren.funnyvideo.async.GetVideoListAsync;
import com.talriren.funnyvideo.model.ItemsModel;
import com.talriren.funnyvideo.model.ResponseModel;
import com.talriren.funnyvideo.util.EndlessRecyclerOnScrollListener;
import com.talriren.funnyvideo.util.Utility;

import java.util.ArrayList;

public class FirstFragment extends Fragment {
    private static GridLayoutManager gridLayoutManager;
    private static RecyclerView rcVideoList;
    public static ArrayList<ItemsModel> videoItems;
    public static String totalItems;
    private static ProgressBar prbar;
    private static RelativeLayout layoutDataNotFound;
    private static TextView txtMessage;
    private static LinearLayout layoutImage;
    private AdView mAdView;
    private static ResponseModel response = new ResponseModel();
    private static VideoAdapter adapter;

    private AlertDialog dialog;
    private GetVideoListAsync getVideoListAsync;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_first_tab, container, false);
        setView(rootView);

        mAdView = rootView.findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        return rootView;
    }


    private void setView(final View rootView) {
        prbar = rootView.findViewById(R.id.prbar);
        rcVideoList = rootView.findViewById(R.id.rcVideoList);
        layoutDataNotFound = rootView.findViewById(R.id.layoutDataNotFound);
        layoutImage = rootView.findViewById(R.id.layoutImage);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        txtMessage = rootView.findViewById(R.id.txtMessage);
        Typeface fontType = Typeface.createFromAsset(getActivity().getAssets(), "font/Arial Rounded MT Bold Bold.ttf");
        txtMessage.setTypeface(fontType);
        // Starts in the loading state: the placeholder area with its spinner is visible, while the
        // image, message and list stay hidden until setData picks a final state.
        layoutDataNotFound.setVisibility(View.VISIBLE);
        prbar.setVisibility(View.VISIBLE);
        layoutImage.setVisibility(View.GONE);
        txtMessage.setVisibility(View.GONE);
        rcVideoList.setVisibility(View.GONE);
        // The first request passes an empty token and "first". When offline, the placeholder
        // instead shows its image and message and the user is notified.
        if (Utility.isConnectingToInternet(getActivity())) {
            loadMoreData("", "first");
        } else {
            layoutDataNotFound.setVisibility(View.VISIBLE);
            prbar.setVisibility(View.GONE);
            layoutImage.setVisibility(View.VISIBLE);
            txtMessage.setVisibility(View.VISIBLE);
            rcVideoList.setVisibility(View.GONE);
            Utility.setNotify(getActivity());
        }
        rcVideoList.setOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Stops requesting once the loaded count equals the total. For example, with "120"
                // in total and 40 rows loaded a page is fetched, and at 120 nothing is. The token
                // comes from the response stored by the last setData.
                if (Integer.parseInt(totalItems) != gridLayoutManager.getItemCount()) {
                    if (Utility.isConnectingToInternet(getActivity())) {
                        loadMoreData(response.getNextPageToken(), "more");
                    } else {
                        Utility.setNotify(getActivity());
                    }
                }
            }

        });

    }

    @Override
    public void onPause() {
        // The ad is paused before the fragment itself pauses, and resumed only after the fragment
        // has resumed.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // A later page would fill the static views of a newer FirstFragment.
        if (getVideoListAsync != null) {
            getVideoListAsync.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Each call replaces the stored task, so onDestroy cancels only the latest request.
     */
    private void loadMoreData(String nextPageToken, String from) {
        if (Utility.isConnectingToInternet(getActivity())) {
            getVideoListAsync = new GetVideoListAsync(getActivity(), nextPageToken, from);
            getVideoListAsync.execute();
        } else {
            Utility.setNotify(getActivity());
        }
    }

    public static void setData(Activity activity, ResponseModel responseModel, String from) {
        if (responseModel != null) {
            // Stored so the scroll listener's next request continues from this page.
            response = responseModel;
            Log.v("AAA", "onresume" + responseModel.getPrevPageToken());
            // A response without a previous-page token is treated as the first page: it sets
            // totalItems and creates a new adapter over its items.
            if (responseModel.getPrevPageToken() == null) {
                if (responseModel.getItems().size() > 0) {
                    totalItems = responseModel.getPageInfo().getTotalResults();
                    layoutDataNotFound.setVisibility(View.GONE);
                    prbar.setVisibility(View.GONE);
                    txtMessage.setVisibility(View.GONE);
                    layoutImage.setVisibility(View.GONE);
                    rcVideoList.setVisibility(View.VISIBLE);
                    videoItems = responseModel.getItems();
                    adapter = new VideoAdapter(activity, videoItems);
                    rcVideoList.setAdapter(adapter);
                    rcVideoList.setLayoutManager(gridLayoutManager);
                } else {
                    layoutDataNotFound.setVisibility(View.VISIBLE);
                    prbar.setVisibility(View.GONE);
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText("Videos Not Found.Please Search With Proprer Name");
                    layoutImage.setVisibility(View.VISIBLE);
                    rcVideoList.setVisibility(View.GONE);
                }
            } else {
                // The adapter holds this same list object, so appending and then notifying is
                // enough to show the new rows.
                videoItems.addAll(responseModel.getItems());
                adapter.notifyDataSetChanged();
            }
        } else {
            // A null response shows the placeholder with image and message but does not set the
            // message text, so it shows whatever text it already had.
            layoutDataNotFound.setVisibility(View.VISIBLE);
            prbar.setVisibility(View.GONE);
            txtMessage.setVisibility(View.VISIBLE);
            layoutImage.setVisibility(View.VISIBLE);
            rcVideoList.setVisibility(View.GONE);
        }
    }
}
