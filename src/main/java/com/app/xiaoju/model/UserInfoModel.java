/*
 * Holds one user's account data as a plain mutable bean: thirteen private fields, each with a
 * getter that returns the stored value unchanged and a setter that overwrites it, with no
 * validation or derived values.
 */
package com.app.xiaoju.model;

public class UserInfoModel {
    private int uid;
    /**
     * total, balance and today_money are kept as String rather than a number type, so any sum or
     * comparison needs parsing first; like avatar and nickname, they stay null until their setter
     * runs.
     */
    private String total;
    private String balance;
    private String today_money;
    private String avatar;
    private String nickname;
    /**
     * The int fields from here down hold whatever integer the setter was given, with no range
     * check, and read as 0 until set; is_vip and vip_due are separate fields, so nothing here
     * keeps them consistent.
     */
    private int is_vip;
    private int vip_due;
    private int parent_id;
    private int is_sign;
    private int sign_day;
    private int bind_wx;
    private int bind_tel;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getVip_due() {
        return vip_due;
    }

    public void setVip_due(int vip_due) {
        this.vip_due = vip_due;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public int getBind_wx() {
        return bind_wx;
    }

    public void setBind_wx(int bind_wx) {
        this.bind_wx = bind_wx;
    }

    public int getBind_tel() {
        return bind_tel;
    }

    public void setBind_tel(int bind_tel) {
        this.bind_tel = bind_tel;
    }
}
