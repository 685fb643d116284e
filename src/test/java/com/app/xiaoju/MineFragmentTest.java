/*
 * Checks that each row on the "mine" page of the main screen opens its own activity. The test logs
 * in with the seeded account and pages the main view pager to its third page. It then clicks the
 * nine rows in turn and compares each opened activity's class with the one at the same index.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.app.xiaoju.activity.AboutUsActivity;
import com.app.xiaoju.activity.BindingAliActivity;
import com.app.xiaoju.activity.BindingTelActivity;
import com.app.xiaoju.activity.BindingWeChartActivity;
import com.app.xiaoju.activity.IncomeActivity;
import com.app.xiaoju.activity.InviteActivity;
import com.app.xiaoju.activity.MainActivity;
import com.app.xiaoju.activity.PublishActivity;
import com.app.xiaoju.activity.RechargeActivity;
import com.app.xiaoju.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineFragmentTest extends AppTestSupport {

    @Test
    public void everyMineRowOpensItsScreen() throws Exception {
        login(SEEDED_TEL);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(2);
        // Idling the main looper runs the work queued by the page change, so the page's rows exist
        // before findViewById looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        int[] rows = {R.id.mine_invite, R.id.mine_income, R.id.mine_withdraw, R.id.mine_recharge, R.id.mine_binding_ali,
                R.id.mine_binding_we_chart, R.id.mine_binding_tel, R.id.mine_publish, R.id.mine_about_us};
        Class<?>[] screens = {InviteActivity.class, IncomeActivity.class, WithdrawActivity.class, RechargeActivity.class,
                BindingAliActivity.class, BindingWeChartActivity.class, BindingTelActivity.class, PublishActivity.class,
                AboutUsActivity.class};
        // rows and screens are matched by index and must keep the same length and order.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Activity opened = openNext(main);
            assertEquals(screens[i], opened.getClass());
        }
    }
}
