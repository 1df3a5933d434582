package com.bratanor.hyperinutils.activity;

import com.bratanor.hyperinutils.R;

/**
 * The shopping centre's Facebook page, whose address is the string resource facebook_page_url.
 */
public class FacebookView extends WebActivity {

    @Override
    public String getUrl() {
        return getString(R.string.facebook_page_url);
    }
}
