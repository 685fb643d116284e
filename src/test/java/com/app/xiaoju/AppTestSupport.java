package com.app.xiaoju;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Shared set-up for the Robolectric tests: the backend stand-in on a free local port (the app
 * reaches it through api.base.url), a clean SPUtils store, and helpers to wait on the looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected static final String SEEDED_TEL = "13800000000";
    protected static BackendServer server;
    private static int users;
    protected Application app;

    @Before
    public void resetStore() throws IOException {
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("api.base.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SPUtils.getInstance().clear();
    }

    /** Logs the number in on the server with the SMS code it made, and saves the token as the app does. */
    protected static String login(String tel) throws IOException {
        post("v1/captcha", "{\"tel\":\"" + tel + "\"}");
        String answer = post("v1/getToken", "{\"tel\":\"" + tel + "\",\"captcha\":\"" + server.codeFor(tel) + "\"}");
        String token = answer.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        SPUtils.getInstance().put("token", token);
        return token;
    }

    /** A number no test has used yet, for a new user with empty records. */
    protected static String freshTel() {
        return String.format("1370000%04d", ++users);
    }

    protected static String post(String path, String json) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("token", SPUtils.getInstance().getString("token"))
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Idles the main looper until the condition holds, as answers arrive from worker threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Creates the activity that the given one started last, with its intent, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lays the window of the view out on a phone-sized screen, so that lists bind their rows. */
    protected static void layOut(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the row at that adapter position, as a user would. */
    protected static void clickRow(RecyclerView list, int position) {
        layOut(list);
        list.scrollToPosition(position);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
