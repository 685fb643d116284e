package com.app.xiaoju.model;

/**
 * Claimed task: tid identifies it for the detail request.
 */
public class ClickModel {
    private String tid;

    public String getTid() {
        return tid;
    }
}
