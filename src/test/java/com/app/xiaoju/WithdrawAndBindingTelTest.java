/*
 * Covers the withdraw record list and phone binding against the backend. Without a login, the
 * withdraw screen only toasts the server's 401 message. With the seeded user, it lists the records
 * newest first, because the server reverses the stored array. Binding asks for an SMS code and is
 * refused with a wrong one. It then succeeds with the code the server recorded, after which the
 * app stores bind state 20 and the server reports it too.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.activity.BindingTelActivity;
import com.app.xiaoju.activity.WithdrawActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class WithdrawAndBindingTelTest extends AppTestSupport {

    @Test
    public void withdrawShowsRecordsOrTheServerMessage() throws Exception {
        Robolectric.buildActivity(WithdrawActivity.class).setup();
        waitForToast("请先登录");

        login(SEEDED_TEL);
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.withdraw_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View root = list.getRootView();
        // Measuring and laying out a 1080×1920 root gives the list room to create holders for both
        // rows; before layout, findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("审核中", ((TextView) newest.findViewById(R.id.withdraw_name)).getText().toString());
        assertEquals("2024-03-10 09:15", ((TextView) newest.findViewById(R.id.withdraw_time)).getText().toString());
        assertEquals("5.00元", ((TextView) newest.findViewById(R.id.withdraw_price)).getText().toString());
        View oldest = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("提现成功", ((TextView) oldest.findViewById(R.id.withdraw_name)).getText().toString());
    }

    @Test
    public void bindingTelGetsACodeAndBindsTheNumber() throws Exception {
        // The user logs in with one new number and binds a second, so the server's check that the
        // number belongs to no other account passes.
        login(freshTel());
        String tel = freshTel();
        BindingTelActivity screen = Robolectric.buildActivity(BindingTelActivity.class).setup().get();
        EditText code = screen.findViewById(R.id.binding_tel_code);
        ((EditText) screen.findViewById(R.id.binding_tel_num)).setText(tel);
        screen.findViewById(R.id.binding_tel_gain_code).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitForToast("验证码获取成功");
        assertFalse(progress.isShowing());

        // The server removes a code only once it matches, so this wrong attempt leaves the real
        // code usable.
        code.setText("0");
        screen.findViewById(R.id.binding_tel_bind).performClick();
        waitForToast("验证码错误");
        assertFalse(screen.isFinishing());

        // codeFor reads the map of sent codes, which the server never clears, unlike the map it
        // checks on binding.
        code.setText(server.codeFor(tel));
        screen.findViewById(R.id.binding_tel_bind).performClick();
        waitForToast("绑定手机成功");
        assertEquals(20, SPUtils.getInstance().getInt("bindTel"));
        assertTrue(screen.isFinishing());
        assertTrue(post("v1/personal", "{}").contains("\"bind_tel\":20"));
    }
}
