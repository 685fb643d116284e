/*
 * Covers the main screen: the tab titles and income header filled from fetched user info, the home
 * task list with its empty state, its row texts and header shortcuts, and claiming then giving up
 * a task. Each test builds MainActivity after logging in through the shared support code, except
 * the empty-state check, which runs without a login.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.activity.EasyTaskActivity;
import com.app.xiaoju.activity.HighTaskActivity;
import com.app.xiaoju.activity.HomeRecyclerItemDetailsActivity;
import com.app.xiaoju.activity.InviteTaskActivity;
import com.app.xiaoju.activity.MagnanimityTaskActivity;
import com.app.xiaoju.activity.MainActivity;
import com.app.xiaoju.adapter.HomeRecyclerAdapter;
import com.app.xiaoju.application.MyApplication;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTestSupport {

    /**
     * Blocks until the home list has an adapter holding at least one task, so callers can read or
     * click rows.
     */
    private static RecyclerView loadedHomeList(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.home_recycler_item);
        waitFor(() -> list.getAdapter() != null && !((HomeRecyclerAdapter) list.getAdapter()).getData().isEmpty());
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers lay
     * the list out first or this throws NullPointerException.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenTitlesItsTabsAndShowsTheIncome() throws Exception {
        login(SEEDED_TEL);
        // Clearing the cached user info makes the wait below prove that the screen fetched it
        // again.
        MyApplication.setUserInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        waitFor(() -> "任务".equals(String.valueOf(tabs.getTabAt(0).getText())) && MyApplication.getUserInfo() != null);
        assertEquals("发现", tabs.getTabAt(1).getText());
        assertEquals("我的", tabs.getTabAt(2).getText());
        assertEquals("累计收入：1.50元", ((TextView) main.findViewById(R.id.home_title_total_text)).getText().toString());
        // Today's income is compared with whatever the server returned rather than with a fixed
        // number.
        assertEquals("今日收入：" + MyApplication.getUserInfo().getToday_money() + "元",
                ((TextView) main.findViewById(R.id.home_title_today_money_text)).getText().toString());
    }

    @Test
    public void homeListsTasksAndItsHeaderOpensTheTaskScreens() throws Exception {
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("请先登录");
        // Without a token the home request is refused with a login toast, and the list falls back
        // to its empty view.
        assertTrue(((HomeRecyclerAdapter) ((RecyclerView) empty.findViewById(R.id.home_recycler_item)).getAdapter()).hasEmptyView());

        login(freshTel());
        // Clicking task 2 on the server first makes its row show the in-progress label in place of
        // a price.
        post("v1/click", "{\"type\":10,\"highId\":2}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = loadedHomeList(main);
        layOut(list);
        assertEquals("下载记账应用并记一笔账", rowText(list, 1, R.id.home_task_item_name));
        assertEquals("剩余36份", rowText(list, 1, R.id.home_task_item_prepaid));
        assertEquals("3.00元", rowText(list, 1, R.id.home_common_user_price));
        assertEquals("进行中", rowText(list, 2, R.id.home_common_user_price));

        HomeRecyclerAdapter adapter = (HomeRecyclerAdapter) list.getAdapter();
        int[] images = {R.id.hight_task_img, R.id.easy_task_img, R.id.invite_task_img, R.id.magnanimity_task_img};
        Class<?>[] screens = {HighTaskActivity.class, EasyTaskActivity.class, InviteTaskActivity.class, MagnanimityTaskActivity.class};
        // images and screens are paired by index, so both arrays must keep the same length and
        // order.
        for (int i = 0; i < images.length; i++) {
            adapter.getHeaderLayout().findViewById(images[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main));
        }
    }

    @Test
    public void tappingATaskClaimsItAndTappingItAgainOffersToGiveItUp() throws Exception {
        login(freshTel());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = loadedHomeList(main);
        // Claiming goes through the server before the detail screen starts, so the test waits for
        // that start.
        clickRow(list, 1);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeRecyclerItemDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Asking the server for the claimed task's detail with the high_id passed to the detail
        // screen confirms the claim reached it.
        String claimed = post("v1/taskDetail", "{\"type\":10,\"high_id\":\"" + detail.getStringExtra("high_id") + "\"}");
        assertTrue(claimed.contains("下载记账应用并记一笔账"));

        // Tapping an already claimed row opens a give-up dialog instead of the detail screen.
        clickRow(list, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog giveUp = ShadowDialog.getLatestDialog();
        giveUp.findViewById(R.id.btn_enter).performClick();
        waitForToast("放弃任务成功");
        assertFalse(giveUp.isShowing());
        // After giving up, the server's task list must no longer report any task with status 10.
        assertFalse(post("v1/task", "{\"type\":10}").contains("\"task_status\":10"));
    }
}
