package com.bratanor.hyperinutils.activity;

import android.os.Bundle;

import com.bratanor.hyperinutils.R;

/**
 * The shopping centre's Facebook page, whose address is the string resource facebook_page_url.
 */
public class FacebookView extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUrl(getString(R.string.facebook_page_url));
        loadUrl();
    }
}
