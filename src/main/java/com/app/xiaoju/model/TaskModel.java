/*
 * Read-only task list. Each ListBean gives an int high_id with the task name, issue text, a price
 * string and an int task_status code.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Task list.
 */
public class TaskModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int high_id;
        private String high_name;
        private String issue;
        private String price;
        private int task_status;

        public int getHigh_id() {
            return high_id;
        }

        public String getHigh_name() {
            return high_name;
        }

        public String getIssue() {
            return issue;
        }

        public String getPrice() {
            return price;
        }

        public int getTask_status() {
            return task_status;
        }
    }
}
