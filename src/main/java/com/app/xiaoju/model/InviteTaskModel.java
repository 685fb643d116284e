/*
 * Read-only list of invite tasks. Each ListBean holds a title, issue and award, all as strings, so
 * nothing is parsed as a number here.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Invite task list.
 */
public class InviteTaskModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String issue;
        private String award;

        public String getTitle() {
            return title;
        }

        public String getIssue() {
            return issue;
        }

        public String getAward() {
            return award;
        }
    }
}
