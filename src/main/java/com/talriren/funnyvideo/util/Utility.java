/*
 * Static helpers for being offline: isConnectingToInternet is false when there is no active
 * network or it is not connected, and setNotify shows GlobalApp.LABEL_Internet as a short toast on
 * the given activity.
 */
package com.talriren.funnyvideo.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Utility {

    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setNotify(Activity activity) {
        Toast.makeText(activity, GlobalApp.LABEL_Internet, Toast.LENGTH_SHORT).show();
    }
}
