/*
 * Base class for the app's screens. Its onCreate inflates the layout id returned by getView(),
 * then calls initView() and then initData(), so subclasses bind their views before loading data.
 * It also offers helpers to start another activity, with or without extras, and to show a short
 * toast.
 */
package com.app.xiaoju.activity.BaseaAtivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the layout from getView(), then runs initView() and initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, because subclasses look up views there with findViewById and
        // would get null without a layout.
        setContentView(getView());
        initView();
        initData();
    }

    protected abstract int getView();

    protected abstract void initView();

    protected abstract void initData();

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
