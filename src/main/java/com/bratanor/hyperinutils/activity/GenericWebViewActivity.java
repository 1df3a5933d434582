package com.bratanor.hyperinutils.activity;

/**
 * The app's web page screen, opened for links, deep links and configured footer pages.
 */
public class GenericWebViewActivity extends WebActivity {
}
