/*
 * Uses the UMShareAPI social SDK to share a picture with a thumbnail to WeChat chats or WeChat
 * Moments, to build a Weibo image, and to start a WeChat OAuth login. Each method first checks
 * that the target app is installed and shows a short toast if it is not. The Context is cast to
 * Activity, so callers must pass an Activity or the cast throws ClassCastException.
 */
package com.app.xiaoju.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {

    public static void shareWx(Context context, Bitmap picture, Bitmap icon, UMShareListener umShareListener) {
        UMShareAPI api = UMShareAPI.get(context);
        if (api.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
            UMImage image = new UMImage(context, picture);
            image.setThumb(new UMImage(context, icon));
            // The outcome of the share is reported through umShareListener, and withText adds a
            // fixed caption to the image.
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withText("分享内容").withMedia(image)
                    .setCallback(umShareListener).share();
        } else {
            ToastUtil.shortToast("您未安装微信");
        }
    }

    public static void shareWxpyq(Context context, Bitmap picture, Bitmap icon, UMShareListener umShareListener) {
        UMShareAPI api = UMShareAPI.get(context);
        // Moments is served by the WeChat app, so the install check uses WEIXIN even though the
        // share below targets WEIXIN_CIRCLE.
        if (api.isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
            UMImage image = new UMImage(context, picture);
            image.setThumb(new UMImage(context, icon));
            new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withText("分享内容").withMedia(image)
                    .setCallback(umShareListener).share();

        } else {
            ToastUtil.shortToast("您未安装微信");
        }
    }

    public static void shareWb(Context context, Bitmap picture, Bitmap icon, UMShareListener umShareListener) {
        UMShareAPI api = UMShareAPI.get(context);
        if (api.isInstall((Activity) context, SHARE_MEDIA.SINA)) {
            UMImage image = new UMImage(context, picture);
            image.setThumb(new UMImage(context, icon));
        } else {
            ToastUtil.shortToast("您未安装微信");
        }
    }


    /**
     *  授权微信登录
     */
    public static void weChartLogin(Activity activity, UMAuthListener uMAuthListener){
        UMShareAPI mShareAPI;
        if(UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)){
            mShareAPI = UMShareAPI.get(activity);
            //清除授权
            mShareAPI.deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
            //登录授权
            mShareAPI.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, uMAuthListener);
        }else{
            ToastUtil.shortToast( "您未安装微信");
        }
    }
}
