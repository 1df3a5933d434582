package com.bratanor.hyperinutils.activity;

import com.bratanor.hyperinutils.R;

/**
 * The shopping centre's Instagram page, whose address is the string resource instagram_page_url.
 */
public class InstagramView extends WebActivity {

    @Override
    public String getUrl() {
        return getString(R.string.instagram_page_url);
    }
}
