/*
 * Checks the splash screen's two outcomes. With all three permissions granted, it waits about two
 * seconds and then routes to login, or to the main screen when a token is saved. When the
 * permission result comes back denied, it shows a dialog whose buttons each close every open
 * activity.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.xiaoju.activity.CoupleActivity;
import com.app.xiaoju.activity.LoginActivity;
import com.app.xiaoju.activity.MainActivity;
import com.app.xiaoju.activity.SplashActivity;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class SplashActivityTest extends AppTestSupport {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void grantedRoutesByTheSavedTokenAfterTheDelay() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may start by 1.9 seconds and login must have started by 2.1 seconds, which
        // brackets the splash delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());

        // A saved token changes the route to MainActivity; its value does not matter here.
        SPUtils.getInstance().put("token", "saved");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void refusedShowsPermissionDialogWhoseButtonsCloseTheApp() {
        // Both buttons go through the same checks, so each one on its own must close the app.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            // An activity opened before the splash shows that closing reaches beyond the splash
            // itself.
            CoupleActivity other = Robolectric.buildActivity(CoupleActivity.class).setup().get();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Delivering the result by hand, with request code 1 and every permission denied,
            // skips the system prompt.
            splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                    PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("缺少必要的权限，请授权!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertTrue(splash.isFinishing() && other.isFinishing());
        }
    }
}
