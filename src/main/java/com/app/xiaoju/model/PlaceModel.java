package com.app.xiaoju.model;

/**
 * Order string handed to Alipay.
 */
public class PlaceModel {
    private String placeString;

    public String getPlaceString() {
        return placeString;
    }
}
