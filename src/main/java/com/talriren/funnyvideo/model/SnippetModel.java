/*
 * Gson fills these fields by name from each item's snippet object; publishedAt is stored unparsed.
 */
package com.talriren.funnyvideo.model;

/**
 * publishedAt is ISO 8601 text, as "2016-03-05T15:30:00.000Z".
 */
public class SnippetModel {
    String publishedAt ;
    String title ;
    ThumbnailModel thumbnails ;

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public ThumbnailModel getThumbnails() {
        return thumbnails;
    }
}
