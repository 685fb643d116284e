package com.app.xiaoju.model;

/**
 * One published task; example is the sample image URL.
 */
public class CrowdDetailModel {
    private String title;
    private String desc;
    private String example;
    private String price;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getExample() {
        return example;
    }

    public String getPrice() {
        return price;
    }
}
