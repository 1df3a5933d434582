/*
 * Fluent builder for a footer button; each setter returns the builder so calls can be chained.
 */
package com.bratanor.hyperinutils.interfaces;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.IdRes;

public interface FooterButtonFragmentBuilder {

	FooterButtonFragmentBuilder destinationClass(Class<? extends Activity> destinationClass);
	FooterButtonFragmentBuilder footerImageId(@IdRes int imageId);
	FooterButtonFragmentBuilder badgeNumber(int number);
	FooterButtonFragmentBuilder params(Bundle params);
	FooterButtonFragmentBuilder usesWrapper(boolean usesWrapper);
}
