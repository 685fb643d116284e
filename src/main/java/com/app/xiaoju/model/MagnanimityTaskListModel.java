/*
 * Read-only list of partner tasks, each a title paired with the url it opens.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Partner task list; each item opens its url.
 */
public class MagnanimityTaskListModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        /**
         * Kept as a raw string; nothing here checks its form.
         */
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
