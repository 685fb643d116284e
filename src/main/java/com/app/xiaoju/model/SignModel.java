/*
 * Sign-in calendar data. signData has one entry per day with its flags, rewards and order, and
 * rule holds the rule texts. The server fills every field except selectView, which is UI state
 * changed through its setter.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Sign-in days and the sign-in rules.
 */
public class SignModel {
    private List<SignDataBean> signData;
    private List<RuleBean> rule;

    public List<SignDataBean> getSignData() {
        return signData;
    }

    public List<RuleBean> getRule() {
        return rule;
    }

    public static class SignDataBean {
        /**
         * is_sign and is_today are int flags as sent; this class does not turn them into booleans.
         */
        private int is_sign;
        /**
         * Rewards are doubles, so fractional amounts keep their fraction, and vip_award is a
         * figure separate from award.
         */
        private double award;
        private String title;
        /**
         * Kept as sent; nothing here reorders signData by it.
         */
        private int sort;
        private int is_today;
        private double vip_award;
        /** Client-side only: the day the user tapped; transient so Gson neither reads nor writes it. */
        private transient boolean selectView;

        public int getIs_sign() {
            return is_sign;
        }

        public double getAward() {
            return award;
        }

        public String getTitle() {
            return title;
        }

        public int getSort() {
            return sort;
        }

        public int getIs_today() {
            return is_today;
        }

        public double getVip_award() {
            return vip_award;
        }

        public boolean isSelectView() {
            return selectView;
        }

        public void setSelectView(boolean selectView) {
            this.selectView = selectView;
        }
    }

    public static class RuleBean {
        private String rule;

        public String getRule() {
            return rule;
        }
    }
}
