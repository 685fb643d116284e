/*
 * Holds the relative endpoint paths that ApiService uses in its POST annotations; because they are
 * compile-time constants they are allowed inside annotations, and changing one changes only where
 * that request goes.
 */
package com.app.xiaoju.constant;

/**
 * Most paths share the v1/ prefix, but STS and JIUYI_TOKEN do not, so they resolve directly under
 * the base URL. Field names and paths do not always match, for example WITHDRAW serves the balance
 * call and BIND_WE_CHART maps to v1/bindWeChat, so look up a request by its path.
 */
public class HttpUrl {

    //获取验证码
    public static final String PHONE_CODE = "v1/captcha";
    //获取token
    public static final String LOGIN_CODE = "v1/getToken";
    //获取用户信息
    public static final String USER_INFO = "v1/personal";
    //获取STS
    public static final String STS = "sts";
   //获取任务
    public static final String TASK_LIST = "v1/task";
   //机遇平台token
    public static final String JIUYI_TOKEN = "app/json/act/getToken";
   //获取任务详情
    public static final String TASK_DETAIL = "v1/taskDetail";
   //点击任务
    public static final String CLICK = "v1/click";
   //放弃任务
    public static final String GIVE_UP = "v1/giveUp";
   //邀请好友接口
    public static final String INVITE_TASK = "v1/inviteTask";
   //首页接口
    public static final String HOME_TAB = "v1/homeTab";
   //签到任务接口
    public static final String SIGN = "v1/sign";
   //签到接口
    public static final String SIGN_IN = "v1/signIn";
   //收益排行榜
    public static final String INVITE_DRAW = "v1/inviteDraw";
   //贡献
    public static final String RANKING = "v1/ranking";
   //绑定微信
    public static final String BIND_WE_CHART = "v1/bindWeChat";
   //绑定手机
    public static final String BIND_TEL = "v1/bindTel";
   //绑定支付宝
    public static final String BIND_ALI = "v1/bindAli";
   //收益记录
    public static final String INCOME_RECODE = "v1/incomeRecode";

//提现记录接口
    public static final String WITHDRAW_RECODE = "v1/withdrawRecode";
//提现设置
    public static final String WITHDRAW_SET = "v1/withdrawSet";

//余额
    public static final String WITHDRAW = "v1/withdraw";

//大量任务列表
    public static final String MAGNANIMITY_TASK_LIST = "v1/lotsList";
//VIP设置
    public static final String VIP_SET = "v1/vipSet";

//联系客服
    public static final String PLACE = "v1/place";
    //众筹助力
    public static final String CROWD = "v1/crowd";
    //招募
    public static final String FAQ = "v1/faq";
    //活动任务流
    public static final String ACTIVE = "v1/active";
    //活动任务流
    public static final String CROWD_LIST = "v1/crowdList";
    //活动任务流详情
    public static final String CROWD_DETAIL = "v1/crowdDetail";
    //我的学徒
    public static final String APPRENTICE = "v1/apprentice";
}
