/*
 * Checks the task list screens against the backend: each screen loads its list, the rows show the
 * server's names and prices, and a tap leads to the next screen. For easy and high tasks, the
 * claim helper taps a row twice. It expects a detail screen with a fresh claim id, then a refusal
 * toast, and it finally completes that claim on the server. Bulk tasks open a web page whose URL
 * carries a token from the app/json/act/getToken endpoint, and they toast a failure once the
 * stored login token is no longer valid.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.activity.EasyTaskActivity;
import com.app.xiaoju.activity.HighTaskActivity;
import com.app.xiaoju.activity.HomeRecyclerItemDetailsActivity;
import com.app.xiaoju.activity.InviteActivity;
import com.app.xiaoju.activity.InviteTaskActivity;
import com.app.xiaoju.activity.MagnanimityTaskActivity;
import com.app.xiaoju.activity.WebActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.regex.Pattern;

public class TaskListsTest extends AppTestSupport {

    @Test
    public void easyAndHighTasksClaimOpenTheDetailAndToastARefusal() throws Exception {
        login(freshTel());
        claim(Robolectric.buildActivity(EasyTaskActivity.class).setup().get(), R.id.easy_recycler_item, 2, 1, "观看短视频并点赞");
        claim(Robolectric.buildActivity(HighTaskActivity.class).setup().get(), R.id.high_recycler_item, 3, 2, "注册购物应用领取新人券");
    }

    @Test
    public void inviteTasksListAndOpenTheInviteScreen() throws Exception {
        login(SEEDED_TEL);
        InviteTaskActivity screen = Robolectric.buildActivity(InviteTaskActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.invite_task_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("邀请1位好友注册", rowText(list, 0, R.id.home_task_item_name));
        assertEquals("好友完成首个任务后发放", rowText(list, 0, R.id.home_task_item_prepaid));
        assertEquals("2.00元", rowText(list, 0, R.id.home_common_user_price));
        clickRow(list, 0);
        assertEquals(InviteActivity.class.getName(), nextStarted(screen));
    }

    @Test
    public void bulkTasksOpenTheirPageWithAJiuyiToken() throws Exception {
        login(SEEDED_TEL);
        MagnanimityTaskActivity screen = Robolectric.buildActivity(MagnanimityTaskActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.magnanimity_task_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("问卷调查合集", rowText(list, 0, R.id.task_name_text));
        assertEquals("应用试玩合集", rowText(list, 1, R.id.task_name_text));
        clickRow(list, 1);
        Intent web = started(screen, WebActivity.class);
        // The server's token is 16 random bytes as 32 hex digits. Pattern.quote keeps the dots and
        // the "?" of the base URL literal.
        assertTrue(web.getStringExtra("url").matches(Pattern.quote(server.baseUrl() + "page/lots2?token=") + "[0-9a-f]{32}"));

        // An unknown login token makes the server answer 401 before it reaches the token endpoint,
        // so no page token comes back.
        SPUtils.getInstance().put("token", "no-longer-valid");
        clickRow(list, 0);
        waitForToast("获取token失败");
    }

    /** Lists the tasks, taps one (claim, detail with the claim's id), then taps it again (refused). */
    private static void claim(Activity screen, int listId, int count, int row, String name) throws IOException {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        assertEquals(name, rowText(list, row, R.id.home_task_item_name));
        clickRow(list, row);
        String claimId = started(screen, HomeRecyclerItemDetailsActivity.class).getStringExtra("high_id");
        // Clears earlier toasts so the wait below can only be met by the refusal.
        ShadowToast.reset();
        clickRow(list, row);
        waitForToast("该任务正在进行中");
        // v1/active answers 400 unless the id names one of this user's claims, so code 200 proves
        // the intent carried the real claim id. The call also moves the claim out of progress and
        // credits its price.
        assertTrue(post("v1/active", "{\"type\":10,\"high_id\":\"" + claimId + "\",\"basic\":\"[]\"}").contains("\"code\":200"));
    }

    private static Intent started(Activity screen, Class<?> type) {
        // The detail screen starts only after the click request returns, so the helper waits for a
        // started intent before taking it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        layOut(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
