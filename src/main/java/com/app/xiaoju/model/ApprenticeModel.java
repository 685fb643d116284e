/*
 * Read-only invite page data with no setters or constructor, so its values come only from the JSON
 * parser. The consult entries are the rows that InviteAdapter shows.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * Invite page: invitees, the invite link and the reward totals.
 */
public class ApprenticeModel {
    private List<ConsultBean> consult;
    private String link;
    private int invite_money;
    private int invite_num;
    private String award_img;

    public List<ConsultBean> getConsult() {
        return consult;
    }

    public String getLink() {
        return link;
    }

    public int getInvite_money() {
        return invite_money;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public String getAward_img() {
        return award_img;
    }

    /**
     * One invitee, holding nickname and time as display strings.
     */
    public static class ConsultBean {
        private String nickname;
        private String time;

        public String getNickname() {
            return nickname;
        }

        public String getTime() {
            return time;
        }
    }
}
