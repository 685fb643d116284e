/*
 * Drives the task detail screen end to end against the running backend. A fresh user claims task 1
 * through v1/click, and the detail screen is built with that claim's id. The first test reads the
 * screen's text, icon, step list and sample screenshots, then follows the start button into the
 * web page. The second test swaps in a private server so it can restart it mid-upload, picks a
 * screenshot through a faked ACTION_PICK result and submits it. It then checks the stored object,
 * the income record and the failure path. Pixel checks compare against colours decoded from the
 * same server URLs, so they hold for whatever colours the server draws.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.activity.HomeRecyclerItemDetailsActivity;
import com.app.xiaoju.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Native graphics mode makes bitmaps hold real decoded pixels, which the getPixel and alpha checks
 * below depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskDetailTest extends AppTestSupport {

    @Test
    public void detailShowsTheTaskAndStartOpensItsPage() throws Exception {
        HomeRecyclerItemDetailsActivity detail = openDetail();
        assertEquals("下载记账应用并记一笔账", text(detail, R.id.task_detail_title_tv));
        assertEquals("3.00", text(detail, R.id.task_detail_price_tv));
        assertEquals("新用户下载注册后记录一笔支出，截图记账成功页面", text(detail, R.id.task_detail_need_tv));
        ImageView icon = detail.findViewById(R.id.task_detail_img);
        // The server serves 160 px square PNGs, so waiting for a 60 px wide bitmap waits for the
        // scaled icon, not just for any bitmap.
        waitFor(() -> bitmap(icon) != null && bitmap(icon).getWidth() == 60);
        // The server writes RGB PNGs with no alpha channel, so an unaltered copy would be opaque
        // everywhere. A transparent corner with an opaque centre shows the icon was clipped after
        // scaling.
        assertEquals(0, Color.alpha(bitmap(icon).getPixel(0, 0)));
        assertEquals(255, Color.alpha(bitmap(icon).getPixel(30, 30)));

        RecyclerView steps = detail.findViewById(R.id.task_detail_step_recycle);
        // Rows only get view holders after a layout pass, so findViewHolderForAdapterPosition
        // would return null before it.
        layOut(steps);
        View step2 = steps.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("第二步：用手机号注册，记录一笔支出", ((TextView) step2.findViewById(R.id.demo_title_tv)).getText().toString());
        ImageView stepImage = step2.findViewById(R.id.demo_img);
        waitFor(() -> bitmap(stepImage) != null);
        // The server fills the top-left 40 px tile of each PNG with a colour derived from the
        // path's hash. Matching that pixel shows the row displays this step's own image rather
        // than another server image.
        assertEquals(colour("static/task1_step2.png"), bitmap(stepImage).getPixel(0, 0));
        RecyclerView.ViewHolder noImageRow = steps.findViewHolderForAdapterPosition(2);
        assertEquals(View.GONE, noImageRow.itemView.findViewById(R.id.demo_img).getVisibility());
        // The row without an image, recycled for a step with one, shows the image again.
        ((RecyclerView.Adapter) steps.getAdapter()).bindViewHolder(noImageRow, 1);
        assertEquals(View.VISIBLE, noImageRow.itemView.findViewById(R.id.demo_img).getVisibility());
        RecyclerView shots = detail.findViewById(R.id.task_upload_recycle);
        // Each screenshot row's item view is the ImageView itself, hence the direct cast.
        ImageView shot = (ImageView) shots.findViewHolderForAdapterPosition(0).itemView;
        waitFor(() -> bitmap(shot) != null);
        assertEquals(colour("static/task1_shot.png"), bitmap(shot).getPixel(0, 0));

        detail.findViewById(R.id.task_detail_start_tv).performClick();
        WebActivity web = openNext(detail);
        WebView page = web.findViewById(R.id.web_layout);
        // The task's page URL comes from seed data whose "@/" prefix the server rewrites to its
        // own base URL, so the expected value includes the running port.
        assertEquals(server.baseUrl() + "page/task1", shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads no real page, so the test invokes the chrome client's title
        // callback itself and checks that the screen copies the title into its title bar.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "记账任务");
        assertEquals("记账任务", text(web, R.id.title_layout_midden_text));

        // A tap on start before the details have arrived does nothing.
        Robolectric.buildActivity(HomeRecyclerItemDetailsActivity.class, detail.getIntent()).create().get()
                .findViewById(R.id.task_detail_start_tv).performClick();

        // These assertions run straight after setup() with no waitFor, so the failure toast and
        // the finish must both happen while the screen is being created.
        Activity noId = Robolectric.buildActivity(HomeRecyclerItemDetailsActivity.class).setup().get();
        assertEquals("获取任务详情失败", ShadowToast.getTextOfLatestToast());
        assertTrue(noId.isFinishing());
    }

    @Test
    public void pickedScreenshotIsUploadedAndTheTaskSubmitted() throws Exception {
        // The shared server is set aside and restored in finally, so restarting the private one
        // cannot disturb other tests.
        BackendServer shared = server;
        // Port 0 lets the system choose a free port.
        server = BackendServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        try {
            HomeRecyclerItemDetailsActivity detail = openDetail();
            // The picked file holds the exact bytes of a server-drawn PNG, so the copy later
            // fetched from the store can be compared byte for byte.
            File file = File.createTempFile("shot", ".png");
            byte[] bytes = get(server.baseUrl() + "static/picked.png");
            Files.write(file.toPath(), bytes);
            RecyclerView strip = detail.findViewById(R.id.task_commit_recycler_view);
            layOut(strip);
            // Tapping the add-picture cell fires an ACTION_PICK intent. receiveResult then returns
            // the temp file's URI as if a gallery had answered.
            detail.findViewById(R.id.item_task_commit_img).performClick();
            Intent pick = shadowOf(detail).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            layOut(strip);
            // After the pick the strip has a second row showing the chosen image.
            ImageView picked = (ImageView) strip.findViewHolderForAdapterPosition(1).itemView;
            waitFor(() -> bitmap(picked) != null);

            detail.findViewById(R.id.task_commit_picture_tv).performClick();
            // By the time the submit toast appears the upload toast may already be replaced, so it
            // is looked up among all toasts shown.
            waitForToast("提交任务成功");
            assertTrue(ShadowToast.showedToast("上传成功"));
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TAG123");
            // The last TAG123 line reads "run: " followed by the stored object's URL under
            // /task-bucket/. Stripping the prefix and fetching that URL must return the picked
            // file's bytes unchanged.
            assertArrayEquals(bytes, get(logs.get(logs.size() - 1).msg.substring("run: ".length())));
            // Submitting moves the claim from status 10 to 20 on the server. That credits the task
            // price as a type 1 income titled with the task name.
            assertTrue(post("v1/incomeRecode", "{\"type\":1}").contains("下载记账应用并记一笔账"));

            // The store restarts between the STS answer and the upload, so it never issued that token.
            detail.findViewById(R.id.task_commit_picture_tv).performClick();
            // Polls up to 500 times at 10 ms, about 5 s, leaving as soon as the main looper has
            // work queued.
            for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(10);
            }
            // The new server binds the same port, so the endpoint given in the STS answer still
            // reaches it, but all of its token maps start empty.
            int port = server.port();
            server.stop();
            server = BackendServer.start(port);
            waitForToast("上传失败");
        } finally {
            // Stops whichever server is current, including the restarted one.
            server.stop();
            server = shared;
        }
    }

    /** A new user claims task 1 on the server; its detail screen opens with the claim's id. */
    private HomeRecyclerItemDetailsActivity openDetail() throws IOException {
        login(freshTel());
        // The click answer carries the claim id as a string, e.g.
        // {"code":200,"msg":"成功","data":{"tid":"1001"}}. The regex replaces the whole body with
        // its digits, giving "1001".
        String tid = post("v1/click", "{\"type\":10,\"highId\":1}").replaceAll(".*\"tid\":\"(\\d+)\".*", "$1");
        Intent intent = new Intent(app, HomeRecyclerItemDetailsActivity.class).putExtra("high_id", tid);
        HomeRecyclerItemDetailsActivity detail = Robolectric.buildActivity(HomeRecyclerItemDetailsActivity.class, intent).setup().get();
        // Details arrive asynchronously; a non-empty price text marks that they have been shown.
        waitFor(() -> text(detail, R.id.task_detail_price_tv).length() > 0);
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Bitmap bitmap(ImageView view) {
        // Returns null while the view holds no drawable or a drawable that is not a bitmap, so
        // callers can poll until the image lands.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** The top-left colour of an image the server serves. */
    private static int colour(String path) throws IOException {
        byte[] png = get(server.baseUrl() + path);
        // The top-left pixel lies in the first 40 px tile, which the server fills with the path's
        // colour.
        return BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(0, 0);
    }

    private static byte[] get(String url) throws IOException {
        // A blocking call on the test thread; OkHttp's bytes() reads the whole body and closes it.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
