/*
 * Gson fills videoId from each search item's id object.
 */
package com.talriren.funnyvideo.model;

public class IdModel {
    String videoId ;

    public String getVideoId() {
        return videoId;
    }
}
