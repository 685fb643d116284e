package com.app.xiaoju.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to the caller's PermissionsCallBack.
 */
public class PermissionUtil {
    private static final PermissionUtil instance = new PermissionUtil();
    private PermissionsCallBack callBack;

    private PermissionUtil() {
    }

    public static PermissionUtil getInstance() {
        return instance;
    }

    /**
     * Reports granted at once when all are held; otherwise requests them.
     */
    public void getPermissions(Activity activity, int requestCode, PermissionsCallBack callBack, String... permissions) {
        this.callBack = callBack;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        callBack.grantedPermissions(requestCode, permissions);
    }

    /**
     * All granted -> granted; a refusal whose rationale may no longer be shown -> never ask
     * again; otherwise denied. The refused permissions are passed on.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        boolean neverAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (denied.isEmpty()) {
            callBack.grantedPermissions(requestCode, permissions);
        } else if (neverAskAgain) {
            callBack.neverAskAgainPermissions(requestCode, denied.toArray(new String[0]));
        } else {
            callBack.deniedPermissions(requestCode, denied.toArray(new String[0]));
        }
    }
}
