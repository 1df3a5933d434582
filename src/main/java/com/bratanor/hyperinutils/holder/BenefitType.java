/*
 * Holds one benefit entry's display data and its action: an activity to start, a fragment to show
 * or a closure to run. The type field records which action applies, as ACTIVITY, FRAGMENT or
 * CLOSURE. Each convenience constructor sets type to match the single action it receives, leaves
 * the other two null and delegates to the full constructor. Only title, subtitle and icon creator
 * have setters.
 */
package com.bratanor.hyperinutils.holder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bratanor.hyperinutils.helpers.Closure;
import com.squareup.picasso.RequestCreator;

public class BenefitType {

	public static final int ACTIVITY = 0x01;
	public static final int FRAGMENT = 0x02;
	public static final int CLOSURE = 0x03;

	/**
	 * With the convenience constructors, this tells which of benefitClosure, fragment or
	 * destination is non-null.
	 */
	public int type;

	public Closure<Void> benefitClosure;
	public Fragment fragment;
	public Class<? extends Activity> destination;

	public String title;
	public String subtitle;

	public Drawable icon;
	/**
	 * Picasso request for the icon; null unless given to the five-argument activity constructor or
	 * set later through setIconCreator.
	 */
	public RequestCreator iconCreator;
	public Bundle extras;

	public BenefitType(Class<? extends Activity> destination, String title,
					   String subtitle, Drawable icon) {
		this(null, null, destination,
				title, subtitle, icon, null, null, ACTIVITY);
	}

	public BenefitType(Class<? extends Activity> destination, String title,
					   String subtitle, Drawable icon, Bundle extras) {
		this(null, null, destination,
				title, subtitle, icon, null, extras, ACTIVITY);
	}

	public BenefitType(Class<? extends Activity> destination, String title,
					   Drawable icon, Bundle extras) {
		this(null, null, destination,
				title, null, icon, null, extras, ACTIVITY);
	}


	/**
	 * The only convenience constructor that sets both icon and iconCreator.
	 */
	public BenefitType(Class<? extends Activity> destination, String title,
					   Drawable icon, RequestCreator iconCreator, Bundle extras) {
		this(null, null, destination,
				title, null, icon, iconCreator, extras, ACTIVITY);
	}

	public BenefitType(Fragment fragment, String title, String subtitle, Drawable icon) {
		this(null, fragment, null,
				title, subtitle, icon, null, null, FRAGMENT);
	}

	public BenefitType(Closure<Void> closure, String title, Drawable icon) {
		this(closure, null, null,
				title, null, icon, null, null, CLOSURE);
	}

	/**
	 * Copies every argument as given without checking that type matches the non-null action.
	 */
	public BenefitType(Closure<Void> benefitClosure, Fragment fragment, Class<? extends Activity> destination,
						String title, String subtitle, Drawable icon, RequestCreator iconCreator, Bundle extras,
						int type) {
		this.benefitClosure = benefitClosure;
		this.fragment = fragment;
		this.destination = destination;
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
		this.iconCreator = iconCreator;
		this.extras = extras;
		this.type = type;
	}

	public Closure<Void> getBenefitClosure() {
		return benefitClosure;
	}

	public Class<? extends Activity> getDestination() {
		return destination;
	}

	public Bundle getExtras() {
		return extras;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public Drawable getIcon() {
		return icon;
	}

	public RequestCreator getIconCreator() {
		return iconCreator;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public void setIconCreator(RequestCreator iconCreator) {
		this.iconCreator = iconCreator;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
