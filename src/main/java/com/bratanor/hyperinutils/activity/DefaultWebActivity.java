package com.bratanor.hyperinutils.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bratanor.hyperinutils.R;

/**
 * Shows a web page inside the app. Extras: "url" (the page), "title" (toolbar text),
 * "menuHidden" (no options menu), "progressBarHidden" (no loading bar) and "backAnimation"
 * (slide back on leaving).
 */
public class DefaultWebActivity extends DefaultBratanorActivity {

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void initSetContentView() {
        setContentView(R.layout.web_view_activity);
    }

    @Override
    public void loadViews() {
        super.loadViews();
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.web_progress_bar);
    }

    /**
     * The page to show; subclasses with a fixed page override this.
     */
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("backAnimation", false)) {
            setAnimBackTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
        }
        final boolean progressBarHidden = getIntent().getBooleanExtra("progressBarHidden", false);
        progressBar.setVisibility(progressBarHidden ? View.GONE : View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (!progressBarHidden) {
                    progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            }
        });
        initToolbar(getIntent().getStringExtra("title"), true);
        if (getIntent().getBooleanExtra("menuHidden", false)) {
            invalidateOptionsMenu();
        }
        String url = getUrl();
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean showLifts() {
        return false;
    }
}
