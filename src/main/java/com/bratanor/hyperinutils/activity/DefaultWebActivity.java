package com.bratanor.hyperinutils.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.utils.WebViewClientFactory;

import androidx.core.util.Pair;

import java.util.List;

/**
 * Shows a web page inside the app. Extras: "url" (the page, loaded at once), "title" (toolbar
 * text), "menuHidden" (no options menu), "progressBarHidden" (no loading spinner) and
 * "backAnimation" (slide back on leaving). Subclasses with their own page call setUrl,
 * addUrlParams and loadUrl after onCreate.
 */
public class DefaultWebActivity extends DefaultBratanorActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String url;
    public boolean menuHidden = false;
    public boolean progressBarHidden = false;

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

    @Override
    public void initToolbar() {
        initToolbar(getIntent().getStringExtra("title"), true, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        menuHidden = getIntent().getBooleanExtra("menuHidden", menuHidden);
        progressBarHidden = getIntent().getBooleanExtra("progressBarHidden", false);
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("backAnimation", false)) {
            setAnimBackTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
        }
        progressBar.setVisibility(View.GONE);
        // tel:, sms: and intent: links go to other apps, PDFs through a viewer
        WebViewClientFactory.setupWebView(webView, new WebViewClientFactory.WebViewClientHandler() {
            @Override
            public void pageLoadFinished(WebView view) {
                progressBar.setVisibility(View.GONE);
                onPageLoadFinished();
            }
        });
        String extraUrl = getIntent().getStringExtra("url");
        if (extraUrl != null) {
            setUrl(extraUrl);
            loadUrl();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return !menuHidden && super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean showLifts() {
        return false;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Appends the pairs to the page's query, encoded.
     */
    public void addUrlParams(List<Pair<String, String>> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Pair<String, String> param : params) {
            builder.appendQueryParameter(param.first, param.second);
        }
        url = builder.build().toString();
    }

    public void loadUrl() {
        if (!progressBarHidden) {
            progressBar.setVisibility(View.VISIBLE);
        }
        webView.loadUrl(url);
    }

    /**
     * Called when a page has finished loading.
     */
    public void onPageLoadFinished() {
    }
}
