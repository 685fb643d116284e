/*
 * Sets up process-wide services in onCreate: the share SDK, activity lifecycle tracking, screen
 * adaptation that ignores the font scale, the device-identifier library, analytics, platform share
 * keys and QR scanning. A static initializer installs default header and footer factories for
 * every SmartRefreshLayout. The static getters return null until onCreate or the matching setter
 * has run, so callers must allow for null.
 */
package com.app.xiaoju.application;

import android.app.Application;
import android.content.Context;

import com.app.xiaoju.activity.BaseaAtivity.SwipBackActivity.ActivityLifecycleHelper;
import com.app.xiaoju.model.UserInfoModel;
import com.bun.miitmdid.core.JLibrary;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {
    private static MyApplication application;
    /**
     * Current user shared across screens; written only through setUserInfo and read by pages such
     * as the home tab.
     */
    private static UserInfoModel userInfo;
    private static String oaid;
    public static Context mCon;
    @Override
    public void onCreate() {
        super.onCreate();
        UMShareAPI.get(this);
        mCon = getApplicationContext();
        application = this;
        //注册生命周期监听
        registerActivityLifecycleCallbacks(ActivityLifecycleHelper.build());
        //适配
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        // A failure here is only logged, so startup continues; the oaid slot is filled only
        // through setOaid.
        try {
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Analytics init takes the app key, channel, device type and an empty push secret; its
        // logging is switched off right after.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        ZXingLibrary.initDisplayOpinion(this);
    }


    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs each time a refresh layout needs a header, so every layout using the default
            // header gets no overscroll bounce, no automatic load-more at the list end, and a pull
            // of up to 1.6 times the header height.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                layout.setEnableOverScrollBounce(false);//是否启用越界回弹
                layout.setEnableAutoLoadMore(false);//是否在列表滚动到底部时自动加载更多
                layout.setHeaderMaxDragRate(1.6f);//最大下拉高度和Header标准高度百分比
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new BallPulseFooter(context);
            }
        });
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setOaid(String oaid) {
        MyApplication.oaid = oaid;
    }

    public static MyApplication getInstance() {
        return application;
    }

    public static UserInfoModel getUserInfo() {
        return userInfo;
    }
    public static void setUserInfo(UserInfoModel user) {
        userInfo = user;
    }
}
