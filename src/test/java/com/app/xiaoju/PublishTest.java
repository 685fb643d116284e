/*
 * Tests the publish screen and the detail screen of a published task against the test server.
 * Publishing without and then with a picked example image must add rows marked as under review.
 * The server must keep an empty example for the first task and serve the exact picked bytes for
 * the second. Status codes 20 and 30 must map to the approved and rejected labels. The detail test
 * seeds a task over the API, submits a picked screenshot, and checks that a picked URI with no
 * file behind it fails the upload.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.activity.PublishActivity;
import com.app.xiaoju.activity.PublishRecyclerItemDetailsActivity;
import com.app.xiaoju.adapter.CrowdListAdapter;
import com.app.xiaoju.model.CrowdListModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class PublishTest extends AppTestSupport {
    /**
     * Bytes written to each picked file and compared later with what the server serves back.
     */
    private static final byte[] IMAGE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};

    @Test
    public void publishWithAndWithoutExampleAndListTheReviewStatus() throws Exception {
        login(freshTel());
        PublishActivity screen = Robolectric.buildActivity(PublishActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.publish_recycler);
        fill(screen, "关注公众号");
        screen.findViewById(R.id.publish_commit).performClick();
        waitForToast("发布成功");
        // The list reloads asynchronously after publishing, so the new row is awaited before it is
        // read.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("审核中", text(list, 0, R.id.home_common_user_price));

        screen.findViewById(R.id.publish_img).performClick();
        pick(screen);
        fill(screen, "下载应用");
        screen.findViewById(R.id.publish_commit).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The newest task comes first, so the one published with an image sits at position 0 and
        // the earlier one at position 1.
        assertEquals("下载应用", text(list, 0, R.id.home_task_item_name));
        assertEquals("审核中", text(list, 0, R.id.home_common_user_price));
        CrowdListAdapter adapter = (CrowdListAdapter) list.getAdapter();
        assertTrue(post("v1/crowdDetail", "{\"id\":" + adapter.getItem(1).getId() + "}").contains("\"example\":\"\""));
        // The regex swaps the whole response for the captured example URL; if the field is missing
        // or empty, replaceAll returns the response unchanged and the download below fails.
        String example = post("v1/crowdDetail", "{\"id\":" + adapter.getItem(0).getId() + "}")
                .replaceAll(".*\"example\":\"([^\"]+)\".*", "$1");
        // Downloading the example and comparing bytes shows that the upload stored the picked
        // image unchanged.
        assertArrayEquals(IMAGE, new OkHttpClient().newCall(new Request.Builder().url(example).build()).execute().body().bytes());

        Gson gson = new Gson();
        // Replacing the rows with two local beans checks the status labels without going through
        // the server.
        adapter.setList(Arrays.asList(gson.fromJson("{\"status\":20}", CrowdListModel.ListBean.class),
                gson.fromJson("{\"status\":30}", CrowdListModel.ListBean.class)));
        assertEquals("审核通过", text(list, 0, R.id.home_common_user_price));
        assertEquals("审核未通过", text(list, 1, R.id.home_common_user_price));
    }

    @Test
    public void publishedTaskDetailSubmitsPickedScreenshots() throws Exception {
        login(freshTel());
        post("v1/crowd", "{\"title\":\"试玩游戏\",\"desc\":\"玩到第三关\",\"example\":\"\",\"type\":\"1\",\"price\":\"2.00\",\"mobile\":\"13900000000\"}");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        RecyclerView list = publish.findViewById(R.id.publish_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        PublishRecyclerItemDetailsActivity screen = openNext(publish);
        TextView title = screen.findViewById(R.id.publish_details_title);
        // The detail fields are filled by an asynchronous request; a non-empty title marks its
        // arrival.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("试玩游戏", title.getText().toString());
        assertEquals("玩到第三关", ((TextView) screen.findViewById(R.id.publish_details_desc)).getText().toString());
        assertEquals("2.00", ((TextView) screen.findViewById(R.id.publish_details_price)).getText().toString());

        // Lays the detail screen out before the screenshot picker is looked up and clicked.
        layout(title);
        screen.findViewById(R.id.item_task_commit_img).performClick();
        pick(screen);
        screen.findViewById(R.id.publish_details_submit).performClick();
        waitForToast("提交任务成功");

        // A picked image that resolves to no file fails its upload with a message.
        screen.findViewById(R.id.item_task_commit_img).performClick();
        // getNextStartedActivity takes the gallery intent just started by the click, and the
        // result carries a content URI instead of a file URI.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        screen.findViewById(R.id.publish_details_submit).performClick();
        waitForToast("上传失败");
    }

    /**
     * Fills the five fields a publish needs; the title differs per call so the two published rows
     * can be told apart.
     */
    private static void fill(Activity screen, String title) {
        ((EditText) screen.findViewById(R.id.publish_title)).setText(title);
        ((EditText) screen.findViewById(R.id.publish_desc)).setText("截图完成页面");
        ((EditText) screen.findViewById(R.id.publish_type)).setText("1");
        ((EditText) screen.findViewById(R.id.publish_price)).setText("1.50");
        ((EditText) screen.findViewById(R.id.publish_mobile)).setText("13900000000");
    }

    /** Answers the gallery the screen just opened with a new image file. */
    private static void pick(Activity screen) throws Exception {
        // The result is paired with the intent returned by getNextStartedActivity, so this must
        // run right after the click that opened the gallery, before any other activity starts.
        File file = File.createTempFile("pick", ".jpg");
        Files.write(file.toPath(), IMAGE);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** Lays the screen out on a phone-sized window, so list rows and headers exist. */
    private static void layout(View view) {
        View root = view.getRootView();
        // Measuring from the root with EXACTLY specs forces a 1080x1920 size on the whole window,
        // so every child gets measured and positioned.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Layout runs on each read because rows are only bound during layout, and a list changed
        // by setList needs a new pass before its holders exist.
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
