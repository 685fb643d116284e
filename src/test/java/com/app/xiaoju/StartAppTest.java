/*
 * Launches the app from the splash screen the way a device would, answering its permission request
 * with all grants and waiting past the splash delay. The screen it reaches must be the login
 * screen. That screen is printed along with every visible non-empty text on it.
 */
package com.app.xiaoju;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.xiaoju.activity.LoginActivity;
import com.app.xiaoju.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The start command: launches the app from SplashActivity and prints the screen it reaches. */
public class StartAppTest extends AppTestSupport {

    @Test
    public void startsOnTheLoginScreen() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Grants exactly what the splash asked for, under the same request code, so the splash
        // sees a full grant; this relies on the splash having requested permissions during setup,
        // otherwise request is null.
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Three seconds covers the splash delay before the next screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen = openNext(screen);
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\nTexts: " + texts);
        assertEquals(LoginActivity.class, screen.getClass());
    }

    /**
     * Walks the view tree depth first in child order; an invisible or gone view is skipped with
     * its whole subtree, and each TextView with text, buttons included, adds its text in brackets.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
