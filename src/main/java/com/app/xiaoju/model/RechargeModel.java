/*
 * One VIP offer: the user's nickname, intro and subject texts, an int realPrice, and the privilege
 * list that RechargeAdapter shows as titles.
 */
package com.app.xiaoju.model;

import java.util.List;

/**
 * VIP plan and its privileges.
 */
public class RechargeModel {
    private String nickname;
    private String intro;
    private String subject;
    /**
     * A whole-number int, unlike the string prices in the other models.
     */
    private int realPrice;
    private List<PrivilegeBean> privilege;

    public String getNickname() {
        return nickname;
    }

    public String getIntro() {
        return intro;
    }

    public String getSubject() {
        return subject;
    }

    public int getRealPrice() {
        return realPrice;
    }

    public List<PrivilegeBean> getPrivilege() {
        return privilege;
    }

    public static class PrivilegeBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
