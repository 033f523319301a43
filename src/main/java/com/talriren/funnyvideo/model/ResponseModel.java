package com.talriren.funnyvideo.model;

import java.util.ArrayList;

/**
 * One page of YouTube's search response; prevPageToken is null on the first page.
 */
public class ResponseModel {
    /**
     * nextPageToken is null on the last page; items is null when the field is absent.
     */
    String nextPageToken ;
    String prevPageToken ;
    PageInfoModel pageInfo ;
    ArrayList<ItemsModel> items ;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public String getPrevPageToken() {
        return prevPageToken;
    }

    public PageInfoModel getPageInfo() {
        return pageInfo;
    }

    public ArrayList<ItemsModel> getItems() {
        return items;
    }
}
