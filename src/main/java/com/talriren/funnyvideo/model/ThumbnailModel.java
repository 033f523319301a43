/*
 * Holds two DefaultModel values, medium and high, each with a plain getter and setter.
 */
package com.talriren.funnyvideo.model;

public class ThumbnailModel {
    /**
     * These fields have no access modifier, so classes in this package can reach them without the
     * accessors.
     */
    DefaultModel medium ;
    DefaultModel high ;

    public DefaultModel getMedium() {
        return medium;
    }

    public void setMedium(DefaultModel medium) {
        this.medium = medium;
    }

    public DefaultModel getHigh() {
        return high;
    }

    public void setHigh(DefaultModel high) {
        this.high = high;
    }
}
