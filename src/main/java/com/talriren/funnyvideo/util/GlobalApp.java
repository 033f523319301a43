package com.talriren.funnyvideo.util;

import java.net.URLEncoder;

/**
 * Holds app-wide text and search state in mutable static fields; every screen reading them sees
 * the last value written.
 */
public class GlobalApp {

    public static String APPNAME="Funny Videos";
    public static String LABEL_LOADING="Loading...";
    public static String MSG_EXIT="Press again to exit.";
    public static String LABEL_Internet="Please check your internet connection.";
    public static String LABEL_EXIT="Would you please rate me ? if you need any changes, just make a request in review comment !";


    public static String SearchName="";
    public static int itemPosition=0;

    public final static String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    public static String Url;
    public static String SEARCH_URL = "https://www.googleapis.com/youtube/v3/search";

    // Builds the YouTube search URL for the given query and page token
    public static String setUrl(String value, String nextPageToken)
    {
        // The query is the search text with " Funny video" appended after a space. Encoding
        // runs on the joined string, so the suffix is encoded too. The page token is appended
        // unencoded.
        Url = SEARCH_URL + "?part=snippet&q=" + URLEncoder.encode(value + " Funny video") + "&type=video&order=date&key=YOUR_API_KEY&maxResults=10&pageToken=" + nextPageToken;
        return Url;
    }
}
