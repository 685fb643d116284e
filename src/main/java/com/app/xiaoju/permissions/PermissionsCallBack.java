/*
 * PermissionUtil calls these with the request code. grantedPermissions gets all the requested
 * permissions, and the other two get only the refused ones.
 */
package com.app.xiaoju.permissions;

public interface PermissionsCallBack {
    void grantedPermissions(int requestCode, String... permissions);

    void deniedPermissions(int requestCode, String... permissions);

    void neverAskAgainPermissions(int requestCode, String... permissions);
}
