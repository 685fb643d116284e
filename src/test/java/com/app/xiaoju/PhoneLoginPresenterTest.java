/*
 * Exercises PhoneLoginPresenter directly against the test server, with a view stub that records
 * every callback. Requesting a code, sending a wrong code, requesting again and sending the
 * recorded code must produce four answers in that order. The last answer must be a token model
 * with a bind_wx of 10.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.app.xiaoju.model.UserTokenModel;
import com.app.xiaoju.mvp.presenter.PhoneLoginPresenter;
import com.app.xiaoju.mvp.view.PhoneLoginView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PhoneLoginPresenterTest extends AppTestSupport {
    /**
     * Each view callback appends exactly one entry, so the list size counts server answers and the
     * waits below key off it.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void numberCodeAndTokenRoundTripThroughTheServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneLoginPresenter presenter = new PhoneLoginPresenter(new PhoneLoginView() {
            public void getPhoneCodeSuccess() { answers.add("code"); }
            public void getPhoneCodeFail(String msg) { answers.add(msg); }
            public void getTokenSuccess(UserTokenModel model) { answers.add(model); }
            public void getTokenFail(String msg) { answers.add(msg); }
            public void showToast(String msg) { answers.add(msg); }
        }, activity);
        presenter.getPhoneCode("13900000001");
        waitFor(() -> answers.size() == 1);
        assertEquals("code", answers.get(0));

        presenter.getUserToken("13900000001", "wrong");
        waitFor(() -> answers.size() == 2);
        assertEquals("验证码错误", answers.get(1));

        presenter.getPhoneCode("13900000001");
        // The third answer comes from the second code request; it is only counted, so the right
        // code is read after the server has stored it.
        waitFor(() -> answers.size() == 3);
        presenter.getUserToken("13900000001", server.codeFor("13900000001"));
        waitFor(() -> answers.size() == 4);
        UserTokenModel model = (UserTokenModel) answers.get(3);
        assertNotNull(model.getToken());
        assertEquals(10, model.getBind_wx());
    }
}
