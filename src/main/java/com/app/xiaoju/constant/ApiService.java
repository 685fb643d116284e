/*
 * Declares the app's HTTP endpoints as a Retrofit interface: each method sends the given
 * RequestBody by POST to a relative path from HttpUrl and returns an RxJava Observable of the
 * parsed response. The caller must build and encode the body, since Retrofit sends a RequestBody
 * as it is. Every response except one is wrapped in BaseResult with a typed payload; getJiuyiToken
 * yields JiuyiTokenModel directly, so its callers cannot read a BaseResult status from it.
 */
package com.app.xiaoju.constant;

import com.app.xiaoju.model.ActiveModel;
import com.app.xiaoju.model.ApprenticeModel;
import com.app.xiaoju.model.BindAliModel;
import com.app.xiaoju.model.BindTelModel;
import com.app.xiaoju.model.BindWeChartModel;
import com.app.xiaoju.model.ClickModel;
import com.app.xiaoju.model.CrowdDetailModel;
import com.app.xiaoju.model.CrowdListModel;
import com.app.xiaoju.model.CrowdModel;
import com.app.xiaoju.model.FaqModel;
import com.app.xiaoju.model.GiveUpModel;
import com.app.xiaoju.model.IncomeRecodeModel;
import com.app.xiaoju.model.InviteDrawModel;
import com.app.xiaoju.model.InviteTaskModel;
import com.app.xiaoju.model.JiuyiTokenModel;
import com.app.xiaoju.model.MagnanimityTaskListModel;
import com.app.xiaoju.model.PlaceModel;
import com.app.xiaoju.model.RankingModel;
import com.app.xiaoju.model.RechargeModel;
import com.app.xiaoju.model.SignInModel;
import com.app.xiaoju.model.SignModel;
import com.app.xiaoju.model.StsModel;
import com.app.xiaoju.model.TableModel;
import com.app.xiaoju.model.TaskDetailModel;
import com.app.xiaoju.model.TaskModel;
import com.app.xiaoju.model.UserInfoModel;
import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.model.WidthDrawSetModel;
import com.app.xiaoju.model.WidthDrawtModel;
import com.app.xiaoju.model.WithdrawModel;
import com.app.xiaoju.model.baseentity.BaseResult;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The paths have no leading slash, so Retrofit resolves them under the base URL's path; for a base
 * ending in api/, getTaskModel goes to api/v1/task, while a leading slash would drop the api/
 * part. getSts and getJiuyiToken use paths without the v1/ segment. getActive and getCrowdList
 * share the same doc text but call different paths, v1/active and v1/crowdList. Each call returns
 * a cold Observable, so the request is sent when it is subscribed, and subscribing twice sends it
 * twice.
 */
public interface ApiService {

    /**
     * 获取验证码
     */
    @POST(HttpUrl.PHONE_CODE)
    Observable<BaseResult<Object>> getPhoneCode(@Body RequestBody requestBody);


    /**
     * 获取token
     */
    @POST(HttpUrl.LOGIN_CODE)
    Observable<BaseResult<UserTokenModel>> getUserToken(@Body RequestBody requestBody);

    /**
     * 用户信息
     */
    @POST(HttpUrl.USER_INFO)
    Observable<BaseResult<UserInfoModel>> getUserInfo(@Body RequestBody requestBody);

    /**
     * 获取STS
     */
    @POST(HttpUrl.STS)
    Observable<BaseResult<StsModel>> getSts(@Body RequestBody requestBody);

    /**
     * 任务列表
     */
    @POST(HttpUrl.TASK_LIST)
    Observable<BaseResult<TaskModel>> getTaskModel(@Body RequestBody requestBody);

    /**
     * 机遇平台token
     */
    @POST(HttpUrl.JIUYI_TOKEN)
    Observable<JiuyiTokenModel> getJiuyiToken(@Body RequestBody requestBody);

    /**
     * 任务详情接口
     */
    @POST(HttpUrl.TASK_DETAIL)
    Observable<BaseResult<TaskDetailModel>> getTaskDetail(@Body RequestBody requestBody);

    /**
     * 点击任务
     */
    @POST(HttpUrl.CLICK)
    Observable<BaseResult<ClickModel>> getClick(@Body RequestBody requestBody);

    /**
     * 放弃任务
     */
    @POST(HttpUrl.GIVE_UP)
    Observable<BaseResult<GiveUpModel>> getGiveUp(@Body RequestBody requestBody);

    /**
     * 邀请好友接口
     */
    @POST(HttpUrl.INVITE_TASK)
    Observable<BaseResult<InviteTaskModel>> getInviteTask(@Body RequestBody requestBody);

    /**
     * 首页接口
     */
    @POST(HttpUrl.HOME_TAB)
    Observable<BaseResult<TableModel>> getHomeTab(@Body RequestBody requestBody);

    /**
     *  签到任务接口
     */
    @POST(HttpUrl.SIGN)
    Observable<BaseResult<SignModel>> getSign(@Body RequestBody requestBody);

    /**
     * 签到
     */
    @POST(HttpUrl.SIGN_IN)
    Observable<BaseResult<SignInModel>> getSignIn(@Body RequestBody requestBody);


    /**
     * 收益排行榜
     */
    @POST(HttpUrl.INVITE_DRAW)
    Observable<BaseResult<InviteDrawModel>> getInviteDraw(@Body RequestBody requestBody);

    /**
     * 贡献排行榜
     */
    @POST(HttpUrl.RANKING)
    Observable<BaseResult<RankingModel>> getRanking(@Body RequestBody requestBody);

    /**
     * 余额
     */
    @POST(HttpUrl.WITHDRAW)
    Observable<BaseResult<WidthDrawtModel>> getWidthDraw(@Body RequestBody requestBody);

    /**
     * 绑定微信
     */
    @POST(HttpUrl.BIND_WE_CHART)
    Observable<BaseResult<BindWeChartModel>> getBindWeChart(@Body RequestBody requestBody);

    /**
     *绑定支付宝
     */
    @POST(HttpUrl.BIND_ALI)
    Observable<BaseResult<BindAliModel>> getBindAli(@Body RequestBody requestBody);

    /**
     * 绑定手机
     */
     @POST(HttpUrl.BIND_TEL)
    Observable<BaseResult<BindTelModel>> getBindTel(@Body RequestBody requestBody);

    /**
     * 收益记录
     */
    @POST(HttpUrl.INCOME_RECODE)
    Observable<BaseResult<IncomeRecodeModel>> getIncomeRecode(@Body RequestBody requestBody);

    /**
     * 提现记录
     */
    @POST(HttpUrl.WITHDRAW_RECODE)
    Observable<BaseResult<WithdrawModel>> getWithdraw(@Body RequestBody requestBody);

    /**
     * 提现设置
     */
    @POST(HttpUrl.WITHDRAW_SET)
    Observable<BaseResult<WidthDrawSetModel>> getWidthDrawSet(@Body RequestBody requestBody);

    /**
     * 大量任务列表
     */
    @POST(HttpUrl.MAGNANIMITY_TASK_LIST)
    Observable<BaseResult<MagnanimityTaskListModel>> getMagnanimityTaskList(@Body RequestBody requestBody);

    /**
     * VIP设置
     */
    @POST(HttpUrl.VIP_SET)
    Observable<BaseResult<RechargeModel>> getVipSet(@Body RequestBody requestBody);

    /**
     * 联系客服
     */
    @POST(HttpUrl.PLACE)
    Observable<BaseResult<PlaceModel>> getPlace(@Body RequestBody requestBody);

    /**
     * 众筹助力
     */
    @POST(HttpUrl.CROWD)
    Observable<BaseResult<CrowdModel>> getCrowd(@Body RequestBody requestBody);

    /**
     * 招募知道
     */
    @POST(HttpUrl.FAQ)
    Observable<BaseResult<FaqModel>> getFaq(@Body RequestBody requestBody);

    /**
     * 活动任务流
     */
    @POST(HttpUrl.ACTIVE)
    Observable<BaseResult<ActiveModel>> getActive(@Body RequestBody requestBody);

    /**
     * 活动任务流
     */
    @POST(HttpUrl.CROWD_LIST)
    Observable<BaseResult<CrowdListModel>> getCrowdList(@Body RequestBody requestBody);

    /**
     * 活动任务流详情
     */
    @POST(HttpUrl.CROWD_DETAIL)
    Observable<BaseResult<CrowdDetailModel>> getCrowdDetail(@Body RequestBody requestBody);

    /**
     * 学徒管理
     */
    @POST(HttpUrl.APPRENTICE)
    Observable<BaseResult<ApprenticeModel>> getApprentice(@Body RequestBody requestBody);
}
