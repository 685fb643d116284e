/*
 * Drives the invite screen end to end against the test server. A logged-out screen is checked
 * first for its copy-link failure. A logged-in screen must then list the seeded invitees, copy the
 * invite link to the clipboard and encode that same link in its QR dialog. It must also open the
 * rules dialog and report WeChat sharing errors. The expected link is built from the server's base
 * URL, so the clipboard and the decoded QR code are compared against one string.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.xiaoju.activity.InviteActivity;
import com.app.xiaoju.widget.EwmShareDialog;
import com.app.xiaoju.widget.RuleShareDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InviteTest extends AppTestSupport {

    @Test
    public void inviteScreenShowsInviteesAndSharesTheLink() throws Exception {
        // Before login there is no link to copy, so tapping copy must toast a failure.
        Robolectric.buildActivity(InviteActivity.class).setup().get().findViewById(R.id.invite_fzlj_1).performClick();
        assertEquals("链接复制失败", ShadowToast.getTextOfLatestToast());
        login(SEEDED_TEL);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        RecyclerView list = invite.findViewById(R.id.yqhy_xz);
        ImageView reward = invite.findViewById(R.id.invite_rewards_img);
        // Both the invitee list and the reward image arrive asynchronously; the three rows come
        // from the seeded account.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && reward.getDrawable() != null);
        assertEquals("阿青", FoundTest.text(list, 0, R.id.invite_nickname));
        assertEquals("2024-03-03 11:18", FoundTest.text(list, 0, R.id.invite_time));
        // The people count and money totals come from the same seeded data as the three rows.
        assertEquals("3人", ((TextView) invite.findViewById(R.id.invite_people_number)).getText().toString());
        assertEquals("6元", ((TextView) invite.findViewById(R.id.invite_money)).getText().toString());

        String link = server.baseUrl() + "invite?uid=1";
        invite.findViewById(R.id.invite_fzlj_1).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        invite.findViewById(R.id.invite_ewm).performClick();
        EwmShareDialog qr = (EwmShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ewm_share_img)).getDrawable()).getBitmap();
        // The QR bitmap is read back as ARGB ints, turned into luminance, thresholded by
        // HybridBinarizer and decoded; a decode failure throws and fails the test, so passing
        // proves the image encodes exactly the invite link.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        invite.findViewById(R.id.invite_rules).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleShareDialog && ShadowDialog.getLatestDialog().isShowing());

        // The first pass runs with no WeChat package, so both share buttons must report it
        // missing; installing a package named com.tencent.mm before the second pass moves both
        // buttons on to the share-failure message.
        for (String expected : new String[]{"您未安装微信", "分享失败"}) {
            for (int id : new int[]{R.id.invite_wx, R.id.invite_pyq}) {
                // Resetting the toast shadow keeps waitForToast from matching the toast left by
                // the previous click.
                ShadowToast.reset();
                invite.findViewById(id).performClick();
                waitForToast(expected);
            }
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(app.getPackageManager()).installPackage(weChat);
        }
    }
}
