package com.bratanor.hyperinutils.activity;

/**
 * Web page of a lift (a promoted item), opened from its pop-up.
 */
public class LiftWebView extends WebActivity {
}
