/*
 * Launch screen that first requests the phone-state, storage and camera permissions and then
 * decides where to go. initData separately asks MiitHelper for device identifiers and stores the
 * result through MyApplication.setOaid. When PermissionUtil reports the permissions granted, a
 * delayed task opens LoginActivity if no token is saved and MainActivity otherwise, then closes
 * the splash. If permission is denied, or denied with never-ask-again, a dialog appears, and both
 * of its buttons close every activity.
 */
package com.app.xiaoju.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.AppManager;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.application.MyApplication;
import com.app.xiaoju.mvp.presenter.SplashPresenter;
import com.app.xiaoju.mvp.view.SplashView;
import com.app.xiaoju.permissions.PermissionUtil;
import com.app.xiaoju.permissions.PermissionsCallBack;
import com.app.xiaoju.utils.IntentUtils;
import com.app.xiaoju.utils.oaid.MiitHelper;
import com.blankj.utilcode.util.SPUtils;

public class SplashActivity extends MvpActivity<SplashPresenter> implements SplashView, PermissionsCallBack {

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this, this);
    }

    @Override
    protected int getView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Request code 1 comes back with the result and is passed to the callbacks below.
        PermissionUtil.getInstance()
                .getPermissions(SplashActivity.this, 1, this, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Override
    protected void initData() {
        new MiitHelper(MyApplication::setOaid).getDeviceIds(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtil decides from the result which of grantedPermissions, deniedPermissions or
        // neverAskAgainPermissions to call.
        PermissionUtil.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void grantedPermissions(int requestCode, String... strings) {
        // The no-argument Handler posts to the current thread's looper, so the routing runs on the
        // main thread 2000 ms after the grant.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The token is written by PhoneLoginActivity.getTokenSuccess; if it is absent or
                // empty, the user goes to the login screen.
                String token = SPUtils.getInstance().getString("token");
                if (TextUtils.isEmpty(token)) {
                    toActivity(LoginActivity.class);
                } else {
                    toActivity(MainActivity.class);
                }
                finish();
            }
        }, 2000);
    }

    @Override
    public void deniedPermissions(int requestCode, String... strings) {
        showDialog();
    }

    @Override
    public void neverAskAgainPermissions(int requestCode, String... strings) {
        showDialog();
    }

    private void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("缺少必要的权限，请授权!")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Quits the app instead of staying on a splash screen that would never
                        // move on.
                        AppManager.getInstance().finishAllActivity();
                        finish();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system settings page, then exits, so the permission
                        // request runs again at the next launch.
                        IntentUtils.getAppDetailSettingIntent(SplashActivity.this);
                        AppManager.getInstance().finishAllActivity();
                        finish();
                    }
                })
                .show();
    }

    /**
     * The empty body ignores Back, so the splash cannot be left while the permission request or
     * the delayed routing is pending.
     */
    @Override
    public void onBackPressed() {
    }
}
