/*
 * Read-only withdrawal history. Each ListBean has a status, time and title, and status is a
 * string, not a numeric code.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Withdrawal records.
 */
public class WithdrawModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String status;
        private String time;
        private String title;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
