/*
 * Robolectric tests of the found tab and the sign-in screen. foundTab opens MainActivity and waits
 * for the home list and the user info to load. It can then drop the saved token to force the
 * not-logged-in path, and finally switches the pager to its second page. The first test checks the
 * two ranking lists, their top-three badge images and the sign-in entry. The second test checks a
 * first sign-in, a refused repeat, and a day-two sign-in that shows SignDialog after the server's
 * user record has been edited by reflection.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.xiaoju.activity.FoundSignActivity;
import com.app.xiaoju.activity.MainActivity;
import com.app.xiaoju.application.MyApplication;
import com.app.xiaoju.widget.SignDialog;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import backend.BackendServer;

public class FoundTest extends AppTestSupport {

    /**
     * Lays the whole window out at 1080x1920 so the list binds its visible rows, then returns the
     * view with this id inside the row at that position; a row off screen has no holder and this
     * throws.
     */
    static View row(RecyclerView list, int position, int id) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Also used by AccountTest to read text out of list rows.
     */
    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private static MainActivity foundTab(boolean dropToken) {
        // Clearing the user info makes the wait below see a load done by this activity, not a
        // value left from an earlier test.
        MyApplication.setUserInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = main.findViewById(R.id.home_recycler_item);
        waitFor(() -> home.getAdapter() != null && !((BaseQuickAdapter<?, ?>) home.getAdapter()).getData().isEmpty()
                && MyApplication.getUserInfo() != null);
        // The token is removed only after the home load, so requests sent after this point go out
        // without it.
        if (dropToken) {
            SPUtils.getInstance().remove("token");
        }
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(1);
        return main;
    }

    @Test
    public void foundTabShowsBothRankingsOpensSignInAndToastsAFailedLoad() throws Exception {
        login(SEEDED_TEL);
        // With no token, the found tab's load must end in the please-log-in toast.
        foundTab(true);
        waitForToast("请先登录");

        // Logging in again puts a token back for the second MainActivity.
        login(SEEDED_TEL);
        MainActivity main = foundTab(false);
        RecyclerView money = main.findViewById(R.id.found_income_ranking_list);
        RecyclerView recruit = main.findViewById(R.id.found_income_accept_list);
        // Each list needs more than four rows, so position 3 exists and can be checked as a plain
        // numbered row.
        waitFor(() -> money.getAdapter().getItemCount() > 4 && recruit.getAdapter().getItemCount() > 4);
        // Expected drawables for ranks 1 to 3 in the money list.
        int[] images = {R.drawable.phb_jp, R.drawable.group, R.drawable.group_2};
        for (int i = 0; i < 3; i++) {
            ImageView image = (ImageView) row(money, i, R.id.ranking_serial_num_img);
            assertEquals(View.VISIBLE, image.getVisibility());
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertTrue(row(recruit, i, R.id.ranking_serial_num_img).getVisibility() == View.VISIBLE);
        }
        assertEquals("大鹏", text(money, 0, R.id.ranking_name_tv));
        assertEquals("25.00元", text(money, 0, R.id.ranking_num_tv));
        assertEquals("4", text(money, 3, R.id.ranking_serial_num_tv));
        assertTrue(row(money, 3, R.id.ranking_serial_num_tv).getVisibility() == View.VISIBLE);
        // From rank 4 on, the image badge must be hidden and the number text shown instead.
        assertTrue(row(money, 3, R.id.ranking_serial_num_img).getVisibility() != View.VISIBLE);
        assertEquals("小橘", text(recruit, 0, R.id.ranking_name_tv));
        assertEquals("3人", text(recruit, 0, R.id.ranking_num_tv));
        assertEquals("4", text(recruit, 3, R.id.ranking_serial_num_tv));

        main.findViewById(R.id.found_sign).performClick();
        // nextStarted reads the started intent without creating the activity.
        assertEquals(FoundSignActivity.class.getName(), nextStarted(main));
    }

    /**
     * Logs the number in, opens the sign-in screen and waits until its seven day cells are bound.
     */
    private static RecyclerView signScreen(String tel) throws Exception {
        login(tel);
        FoundSignActivity sign = Robolectric.buildActivity(FoundSignActivity.class).setup().get();
        RecyclerView days = sign.findViewById(R.id.sign_btn_recycler);
        waitFor(() -> days.getAdapter().getItemCount() == 7);
        return days;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signingInTodayMarksItOnceAndDayTwoShowsTheDialog() throws Exception {
        RecyclerView days = signScreen(freshTel());
        // For a fresh user, day 1 is today, so this tap must sign in.
        clickRow(days, 0);
        RecyclerView rules = ((View) days.getParent()).findViewById(R.id.sign_rules);
        // The grid must have 4 columns, and the rules list, found through the days list's parent,
        // must have 3 rows.
        assertEquals(4, ((GridLayoutManager) days.getLayoutManager()).getSpanCount());
        assertEquals("第1天", text(days, 0, R.id.sign_title));
        assertEquals("连续签到7天为一轮，中断后从第1天重新开始", text(rules, 0, R.id.title));
        assertEquals(3, rules.getAdapter().getItemCount());
        waitForToast("签到成功");
        // After a successful sign-in, the cell must show sign_off and hide sign_in.
        waitFor(() -> row(days, 0, R.id.sign_off).getVisibility() == View.VISIBLE);
        assertTrue(row(days, 0, R.id.sign_in).getVisibility() != View.VISIBLE);
        // A second tap on the same day must be refused with the failure toast.
        clickRow(days, 0);
        waitForToast("签到失败");

        // Only the shared seeded user signed yesterday; give a new user that state so today is day 2.
        String tel = freshTel();
        login(tel);
        // Changes the running server's private users list in place; setting both sign_day and
        // sign_date makes the next sign-in count as day 2.
        Field users = BackendServer.class.getDeclaredField("users");
        users.setAccessible(true);
        for (JsonObject user : (List<JsonObject>) users.get(server)) {
            if (tel.equals(user.get("tel").getAsString())) {
                user.addProperty("sign_day", 1);
                // LocalDate.toString gives ISO yyyy-MM-dd text.
                user.addProperty("sign_date", LocalDate.now().minusDays(1).toString());
            }
        }
        RecyclerView dayTwo = signScreen(tel);
        clickRow(dayTwo, 0); // day 1, not today: sends nothing, else day 2 below would fail
        clickRow(dayTwo, 1);
        // waitFor keeps idling until SignDialog is the latest dialog and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
