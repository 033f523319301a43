package com.talriren.funnyvideo.model;

/**
 * Total result count, kept as text as FirstFragment reads it.
 */
public class PageInfoModel {
    /**
     * Gson reads the JSON number into this string, so 12 arrives as "12".
     */
    String totalResults ;

    public String getTotalResults() {
        return totalResults;
    }
}
