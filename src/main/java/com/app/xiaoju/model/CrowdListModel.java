/*
 * Read-only list of the user's published tasks. Each ListBean carries an int id, a title, a
 * description and an int status.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Tasks the user published, with their review status.
 */
public class CrowdListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String desc;
        /**
         * The int code is kept as sent; this class gives it no meaning.
         */
        private int status;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getStatus() {
            return status;
        }
    }
}
