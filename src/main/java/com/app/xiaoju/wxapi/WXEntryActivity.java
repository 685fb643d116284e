/*
 * The activity that the WeChat SDK starts to deliver requests and responses. On create, and again
 * on each new intent, it hands the intent to an IWXAPI built with APP_ID, which then calls back
 * onReq or onResp; both callbacks finish the screen. Only a successful SendAuth response is acted
 * on: its code is stored in SPUtils and a WeChartEventMessage is posted on the default EventBus.
 */
package com.app.xiaoju.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.xiaoju.model.WeChartEventMessage;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's callback screen: saves an auth code as "code" and tells BindingWeChartActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** Must match the WeChat app id in MyApplication. */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created in onCreate; onNewIntent relies on it already being set.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other response type, or an auth response with a non-OK errCode, is dropped without
        // notice.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Stored before the event is posted, so a subscriber that reads "code" finds the new
            // value.
            SPUtils.getInstance().put("code", ((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(new WeChartEventMessage());
        }
        finish();
    }
}
