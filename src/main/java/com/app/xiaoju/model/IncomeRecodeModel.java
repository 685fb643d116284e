/*
 * Read-only income history. Each ListBean is one row that IncomeRecodeAdapter binds, and money is
 * a string, so the text appears exactly as the server wrote it.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Income records.
 */
public class IncomeRecodeModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String time;
        private String money;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }
    }
}
