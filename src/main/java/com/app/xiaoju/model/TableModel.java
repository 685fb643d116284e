package com.app.xiaoju.model;

import java.util.List;

/**
 * Tab titles of the main screen.
 */
public class TableModel {
    private List<String> tab;

    public List<String> getTab() {
        return tab;
    }
}
