package com.talriren.funnyvideo.model;

/**
 * One search result: its id and its snippet.
 */
public class ItemsModel {
    /**
     * Either stays null when the item lacks it, as Gson leaves missing fields.
     */
    IdModel id ;
    SnippetModel snippet ;

    public IdModel getId() {
        return id;
    }

    public SnippetModel getSnippet() {
        return snippet;
    }
}
