/*
 * Two separate leaderboards from one answer: money entries carry an amount as a string, and
 * recruit entries carry an int count.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Income and recruit rankings.
 */
public class RankingModel {
    /**
     * The two lists are independent and may differ in length; nothing here links their entries by
     * position.
     */
    private List<MoneyBean> money;
    private List<RecruitBean> recruit;

    public List<MoneyBean> getMoney() {
        return money;
    }

    public List<RecruitBean> getRecruit() {
        return recruit;
    }

    public static class MoneyBean {
        private String nickname;
        private String money;

        public String getNickname() {
            return nickname;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class RecruitBean {
        private String nickname;
        private int recruit;

        public String getNickname() {
            return nickname;
        }

        public int getRecruit() {
            return recruit;
        }
    }
}
