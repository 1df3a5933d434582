package com.bratanor.hyperinutils.activity;

import android.os.Bundle;

import com.bratanor.hyperinutils.R;

/**
 * The shopping centre's Instagram page, whose address is the string resource instagram_page_url.
 */
public class InstagramView extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUrl(getString(R.string.instagram_page_url));
        loadUrl();
    }
}
