/*
 * Walks the phone-login flow from the login chooser to the main screen. The number field is
 * validated before a code is requested, and the countdown on the code button is checked after one
 * second. A wrong code is then rejected. The code the test server recorded for a fresh number logs
 * in, saves the token and bind flag, starts MainActivity and finishes both login screens.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.xiaoju.activity.LoginActivity;
import com.app.xiaoju.activity.MainActivity;
import com.app.xiaoju.activity.PhoneLoginActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LoginFlowTest extends AppTestSupport {

    @Test
    public void phoneLoginChecksTheNumberAndOpensTheMainScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_phone).performClick();
        PhoneLoginActivity phone = openNext(login);
        EditText number = phone.findViewById(R.id.phone_num);
        EditText code = phone.findViewById(R.id.phone_code);
        TextView gainCode = phone.findViewById(R.id.phone_gain_code);

        gainCode.performClick();
        waitForToast("请输入手机号");
        // Ten digits is not a valid mobile number, so the screen must refuse it before a code is
        // sent.
        number.setText("1370000999");
        gainCode.performClick();
        waitForToast("请输入正确的手机号");
        String tel = freshTel();
        number.setText(tel);
        gainCode.performClick();
        waitForToast("验证码获取成功");
        assertNotNull(server.codeFor(tel));
        // Advancing the main looper one second lets the countdown tick, leaving the button
        // disabled and showing its sent-counter text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(gainCode.isEnabled());
        assertTrue(gainCode.getText().toString().startsWith("已发送("));

        code.setText("wrong");
        phone.findViewById(R.id.phone_login).performClick();
        waitForToast("验证码错误");
        code.setText(server.codeFor(tel));
        phone.findViewById(R.id.phone_login).performClick();
        // The login request is asynchronous; a saved non-empty token marks its completion.
        waitFor(() -> !SPUtils.getInstance().getString("token").isEmpty());
        assertEquals(10, SPUtils.getInstance().getInt("bindWx"));
        assertEquals(MainActivity.class.getName(), nextStarted(phone));
        // Both the phone screen and the chooser behind it must finish, so back navigation cannot
        // return to login.
        assertTrue(phone.isFinishing() && login.isFinishing());
    }
}
