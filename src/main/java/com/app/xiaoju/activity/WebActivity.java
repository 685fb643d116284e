/*
 * Shows a web page in a WebView under a title bar. The URL comes from the "url" intent extra and
 * is loaded in initData with JavaScript enabled. MyWebChromeClient copies each non-empty page
 * title into the title text, and the back icon finishes the activity. onDestroy destroys the
 * WebView and clears the field.
 */
package com.app.xiaoju.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.xiaoju.R;
import com.app.xiaoju.activity.BaseaAtivity.MvpActivity;
import com.app.xiaoju.mvp.presenter.WebPreater;
import com.app.xiaoju.mvp.view.IWebView;

public class WebActivity extends MvpActivity<WebPreater> implements IWebView {
    private WebView webLayout;
    private ImageView title_layout_left_image;
    private TextView titleLayoutMiddenText;
    @Override
    protected WebPreater createPresenter() {
        return new WebPreater(this,this);
    }

    @Override
    protected void initView() {
        titleLayoutMiddenText = findViewById(R.id.title_layout_midden_text);
        // The title text colour is set here because the layout text is shared by other screens.
        titleLayoutMiddenText.setTextColor(getResources().getColor(R.color.color_333333));
        webLayout = findViewById(R.id.web_layout);
        title_layout_left_image = findViewById(R.id.title_layout_left_image);

        // With a WebViewClient set, link navigation stays inside this WebView instead of being
        // handed to another app.
        webLayout.setWebViewClient(new MyWebViewClient());

        webLayout.setWebChromeClient(new MyWebChromeClient());

        title_layout_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        //设置支持js
        webLayout.getSettings().setJavaScriptEnabled(true);
        String url = getIntent().getStringExtra("url");
        // The page is loaded only after JavaScript is enabled, so scripts run from the first load.
        webLayout.loadUrl(url);


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy() releases the WebView's resources, and clearing the field marks it as gone.
        if (webLayout != null){
            webLayout.destroy();
            webLayout = null;
        }
    }

    @Override
    protected int getView() {
        return R.layout.activity_web;
    }

    /**
     * The static nested class holds no reference to the activity; both overrides only defer to the
     * default behaviour.
     */
    public static  class  MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    /**
     * The inner class is non-static so it can reach the activity's title view. A null view or an
     * empty title leaves the title bar unchanged.
     */
    public class  MyWebChromeClient extends WebChromeClient{
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view,title);
            if (titleLayoutMiddenText!=null && !TextUtils.isEmpty(title)){
                titleLayoutMiddenText.setVisibility(View.VISIBLE);
                titleLayoutMiddenText.setText(title);
            }
        }
    }
}
