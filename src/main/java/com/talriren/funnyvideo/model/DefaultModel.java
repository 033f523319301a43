/*
 * url has no setter; only package code or reflection fills it.
 */
package com.talriren.funnyvideo.model;

public class DefaultModel {
    String url ;

    public String getUrl() {
        return url;
    }
}
