/*
 * Robolectric tests of the account screens, run against the local backend that AppTestSupport
 * starts. They cover the income tabs, the recharge plan with its failed and successful payments,
 * binding Alipay and WeChat, and the About-us links to feedback and the two agreements. Three of
 * the four tests log in first. Each test then idles the main looper until the network answers
 * arrive and asserts on views, toasts, SPUtils values and fresh server replies.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.app.xiaoju.activity.AboutUsActivity;
import com.app.xiaoju.activity.BindingAliActivity;
import com.app.xiaoju.activity.BindingWeChartActivity;
import com.app.xiaoju.activity.CoupleActivity;
import com.app.xiaoju.activity.IncomeActivity;
import com.app.xiaoju.activity.RechargeActivity;
import com.app.xiaoju.adapter.BaseFragmentAdapter;
import com.app.xiaoju.wxapi.WXEntryActivity;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class AccountTest extends AppTestSupport {

    /**
     * Returns the text shown by the TextView with this id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void incomeTabsListTaskAndOtherIncome() throws Exception {
        // Uses the seeded number because its records fill both lists; freshTel users start with
        // none.
        login(SEEDED_TEL);
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        TabLayout tabs = income.findViewById(R.id.income_tab);
        ViewPager pager = income.findViewById(R.id.income_vp);
        // For each tab: the expected tab title, then the name and amount of its first row.
        String[][] expected = {{"任务收入", "注册购物应用领取新人券", "5.00"}, {"其他收入", "邀请好友奖励", "2.00"}};
        for (int i = 0; i < 2; i++) {
            pager.setCurrentItem(i);
            assertEquals(expected[i][0], tabs.getTabAt(i).getText());
            // Casts the fragment's root view to a RecyclerView; the test depends on the list being
            // that root.
            RecyclerView list = (RecyclerView) ((BaseFragmentAdapter<?>) pager.getAdapter()).getItem(i).getView();
            // Rows arrive asynchronously; waitFor idles the looper until all four are bound.
            waitFor(() -> list.getAdapter().getItemCount() == 4);
            // FoundTest.text lays the window out before reading, so the holder at position 0
            // exists.
            assertEquals(expected[i][1], FoundTest.text(list, 0, R.id.withdraw_name));
            assertEquals(expected[i][2], FoundTest.text(list, 0, R.id.withdraw_price));
        }
    }

    @Test
    public void rechargeShowsThePlanAndPaysWithThePlacedOrder() throws Exception {
        login(SEEDED_TEL);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // placeString is private, so reflection reads the order string the activity built for
        // payment.
        Field order = RechargeActivity.class.getDeclaredField("placeString");
        order.setAccessible(true);
        // Waits until the order string is set and the plan name is shown, since both are filled in
        // only after network answers.
        waitFor(() -> {
            try {
                return order.get(recharge) != null && !text(recharge, R.id.vip_name).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The order JSON must carry the 30.00 amount that matches the 30 per month price shown.
        assertTrue(((String) order.get(recharge)).contains("\"total_amount\":\"30.00\""));
        assertEquals("小橘", text(recharge, R.id.vip_name));
        assertEquals("开通会员，签到奖励翻倍，高价任务优先领取", text(recharge, R.id.vip_brief));
        assertEquals("30/月", text(recharge, R.id.vip_month_price));
        assertEquals("最低30/月", text(recharge, R.id.vip_min_price));
        assertEquals("月度会员", text(recharge, R.id.vip_status));
        RecyclerView privileges = recharge.findViewById(R.id.vip_recycler);
        // The plan must list three privilege rows.
        assertEquals(3, privileges.getAdapter().getItemCount());
        assertEquals("签到奖励翻倍", FoundTest.text(privileges, 0, R.id.recharge_title));

        // With the default status, the first tap must end in the payment-failed toast.
        recharge.findViewById(R.id.vip_dredge).performClick();
        waitForToast("支付失败");
        // Switches the status PayTask reports to 9000, so the same tap reaches onPaySuccess and
        // its success toast.
        PayTask.setResultStatus("9000");
        try {
            recharge.findViewById(R.id.vip_dredge).performClick();
            waitForToast("支付成功");
        } finally {
            // Restored in finally even when the wait times out, so later tests see the default
            // status again.
            PayTask.setResultStatus("6001");
        }
    }

    @Test
    public void bindingAlipayAndWeChat() throws Exception {
        // A fresh number starts with no bindings, so the changes below come from this test alone.
        String tel = freshTel();
        login(tel);
        BindingAliActivity ali = Robolectric.buildActivity(BindingAliActivity.class).setup().get();
        ali.findViewById(R.id.Ali_bind).performClick();
        // Tapping with empty fields must surface the server's name-required error as a toast.
        waitForToast("参数name不能为空");
        ((EditText) ali.findViewById(R.id.bind_ali_name)).setText("张三");
        ((EditText) ali.findViewById(R.id.bind_ali_num)).setText("zhangsan@example.com");
        // With both fields filled the bind must succeed and the screen must finish itself.
        ali.findViewById(R.id.Ali_bind).performClick();
        waitForToast("绑定支付宝成功");
        assertTrue(ali.isFinishing());
        // Logging in again returns the account's bind flags; Alipay must now be 20 while WeChat is
        // still 10.
        post("v1/captcha", "{\"tel\":\"" + tel + "\"}");
        String again = post("v1/getToken", "{\"tel\":\"" + tel + "\",\"captcha\":\"" + server.codeFor(tel) + "\"}");
        assertTrue(again.contains("\"bind_ali\":20") && again.contains("\"bind_wx\":10"));

        BindingWeChartActivity weChat = Robolectric.buildActivity(BindingWeChartActivity.class).setup().get();
        assertEquals("微信绑定", ((TextView) weChat.findViewById(R.id.title_layout_midden_text)).getText().toString());
        ViewGroup content = weChat.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        waitForToast("您未安装微信");

        // Builds an auth response in the form WeChat sends and delivers it through the SDK's
        // MMessageActV2, which starts WXEntryActivity with the response in a bundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        // The appid here is the same value as WXEntryActivity's APP_ID.
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric records the started intent instead of launching it, so the intent is taken
        // here and the activity is built from it below.
        Intent intent = shadowOf(app).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // onResp must have stored the code before finishing.
        assertEquals("wx-auth-code", SPUtils.getInstance().getString("code"));
        // The binding screen must then finish; afterwards SPUtils must hold bindWx 20, and the
        // server's personal record must show bind_wx 20.
        waitFor(weChat::isFinishing);
        assertEquals(20, SPUtils.getInstance().getInt("bindWx"));
        assertTrue(entry.isFinishing());
        assertTrue(post("v1/personal", "{}").contains("\"bind_wx\":20"));
    }

    @Test
    public void aboutUsOpensFeedbackAndTheAgreements() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.my_Couple).performClick();
        // openNext builds the activity that the tap started, using that tap's intent.
        CoupleActivity couple = openNext(about);
        EditText box = couple.findViewById(R.id.couple_edtv);
        box.setText("希望增加更多任务");
        couple.findViewById(R.id.couple_button).performClick();
        // The box must be empty right after the tap, before the success toast arrives.
        assertEquals("", box.getText().toString());
        waitForToast("提交成功");

        // Entries and URLs are paired by index; each entry must open a web screen that loads its
        // own URL.
        int[] entries = {R.id.privacy_agreement, R.id.privacy_user_agreement};
        String[] urls = {"http://www.sample-app.example/privacy.html", "http://www.sample-app.example/userAgree.html"};
        for (int i = 0; i < 2; i++) {
            about.findViewById(entries[i]).performClick();
            Activity web = openNext(about);
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.web_layout)).getLastLoadedUrl());
        }
    }
}
