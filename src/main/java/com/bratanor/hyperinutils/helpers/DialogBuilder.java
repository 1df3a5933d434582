/*
 * Builds and shows an AlertDialog from the custom dialog layout, configured through chained
 * setters that store values in public fields until build() reads them. build() fills in the title,
 * message, link and buttons, inflates extra content into the view container, and calls the
 * addViews hook. It then attaches click listeners that run the stored callbacks and dismiss the
 * dialog. The positive button can collect values from views registered with withResult into a map
 * keyed by view id. Subclasses can override addViews to add their own views after the defaults are
 * in place.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.view.DialogViewForResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used to build and set default views to the content container of the dialog (with positive and negative button)
 */
public class DialogBuilder {

	public String titleText;
	public String messageText;
	public String linkText;
	public Closure<Void> negativeCallback;
	public Closure<Void> positiveCallback;
	public Closure<AlertDialog> positiveDialogAction;
	public Closure<Void> linkCallback;
	public Closure<Map<Integer, Object>> positiveMapCallback;
	public String positiveText;
	public String negativeText;
	public View contentView;

	public Context mContext;
	public boolean cancelable = true;
	/**
	 * Layout resource ids inflated into the view container in the order they were added, before
	 * contentView is appended.
	 */
	public List<Integer> contentResIds = new ArrayList<>();
	public boolean hidePositive;
	/**
	 * Used directly as a color value; 0 keeps the layout's color.
	 */
	public int positiveColor;
	/**
	 * Unlike positiveColor, this is treated as a color resource id and resolved through the
	 * context's resources; 0 keeps the layout's color.
	 */
	public int negativeColor;
	public DialogInterface.OnDismissListener dismissListener;
	/**
	 * View ids read on positive click; each must resolve to a DialogViewForResult inside the
	 * dialog, since the lookup result is cast without a check.
	 */
	public List<Integer> resultIds = new ArrayList<>();
	public boolean animated = false;
	public int windowAnimationStyle = R.style.dialog_animation;

	/**
	 * Entry point: the context set here is required by build() to create the dialog and to load
	 * fonts.
	 */
	public static DialogBuilder with(Context context) {
		DialogBuilder dialogBuilder = new DialogBuilder();
		dialogBuilder.mContext = context;
		return dialogBuilder;
	}

	/**
	 * Hook run by build() after the default views and content are set up and before the button
	 * listeners are attached; the dialog is already shown, so findViewById works here.
	 */
	public void addViews(AlertDialog dialog) {
		// Override here
	}

	/**
	 * Appends a view to the container of a dialog that is already built, after any views added
	 * during build().
	 */
	public void addContent(View contentView, AlertDialog dialog) {
		LinearLayout parent = dialog.findViewById(R.id.view_container);
		parent.addView(contentView);
	}

	public DialogBuilder animate(boolean animated) {
		this.animated = animated;
		return this;
	}

	/**
	 * Also turns animation on, so setting a style alone is enough for it to apply.
	 */
	public DialogBuilder animationStyle(int resId) {
		this.animated = true;
		this.windowAnimationStyle = resId;
		return this;
	}

	public AlertDialog build() {
		// custom dialog
		final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(R.layout.default_custom_dialog).create();
		// The animation style is set before show() so it applies to the window's entry transition.
		if (animated) {
			dialog.getWindow().getAttributes().windowAnimations = windowAnimationStyle;
		}
		// show() comes before any findViewById because the layout passed to setView is only
		// installed when the dialog is first shown; lookups made earlier would return null.
		dialog.show();
		dialog.setCancelable(cancelable);
		// set title
		Typeface robotoLight = Fonts.fonts(mContext).getLight();
		TextView title = dialog.findViewById(R.id.title);
		title.setText(titleText);
		title.setTypeface(robotoLight);

		TextView text = dialog.findViewById(R.id.text);
		text.setText(messageText);
		text.setTypeface(robotoLight);

		final Button positiveButton = dialog.findViewById(R.id.positive);
		positiveButton.setText(positiveText);
		if (positiveColor != 0) {
			positiveButton.setTextColor(positiveColor);
		}

		TextView link = dialog.findViewById(R.id.link);
		if (!Strings.isNullOrEmpty(linkText)) {
			link.setText(linkText);
			link.setVisibility(View.VISIBLE);
			link.setTypeface(robotoLight);
			link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			link.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (linkCallback != null) {
						linkCallback.execute(null);
					}
					dialog.dismiss();
				}
			});
		}

		if (contentResIds.size() > 0) {
			LinearLayout parent = dialog.findViewById(R.id.view_container);
			for (Integer resId : contentResIds) {
				// Inflating with attachToRoot true appends each layout to the container, so
				// several ids stack in list order.
				dialog.getLayoutInflater().inflate(resId, parent, true);
			}
		}

		if (contentView != null) {
			((LinearLayout) dialog.findViewById(R.id.view_container)).addView(contentView);
		}

		if (hidePositive) {
			positiveButton.setVisibility(View.GONE);
		}

		// Title and message are hidden when null or empty, so a dialog can be built with only
		// content views.
		if (Strings.isNullOrEmpty(titleText))
			title.setVisibility(View.GONE);
		if (Strings.isNullOrEmpty(messageText))
			text.setVisibility(View.GONE);

		addViews(dialog);

		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (positiveMapCallback != null) {
					// Stays null when no result ids were registered, so the map callback receives
					// null rather than an empty map.
					HashMap<Integer, Object> resultMap = null;
					if(resultIds.size()>0) {
						resultMap = new HashMap<>();

						for (int resultId : resultIds) {
							DialogViewForResult dialogViewForResult = (DialogViewForResult) dialog.findViewById(resultId);
							resultMap.put(resultId, dialogViewForResult.getResultValue());
						}
					}
					// Callbacks run in a fixed order: the map callback, then the plain positive
					// callback, then the dialog callback, then dismiss; any combination of them
					// may be set.
					positiveMapCallback.execute(resultMap);
				}
				if (positiveCallback != null) {
					positiveCallback.execute(null);
				}
				if (positiveDialogAction != null) {
					positiveDialogAction.execute(dialog);
				}
				dialog.dismiss();
			}
		});

		Button cancel = dialog.findViewById(R.id.cancel);
		// Without negative text the cancel button is hidden, but its listener below is still
		// attached.
		if (Strings.isNullOrEmpty(negativeText)) {
			cancel.setVisibility(View.GONE);
		} else {
			cancel.setText(negativeText);
			if (negativeColor != 0) {
				cancel.setTextColor(mContext.getResources().getColor(negativeColor));
			}
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (negativeCallback != null) {
					negativeCallback.execute(null);
				}
				dialog.dismiss();
			}
		});

		// Each button listener ends with dismiss(), so this listener fires after that button's
		// callbacks have run.
		if (dismissListener != null) {
			dialog.setOnDismissListener(dismissListener);
		}

		return dialog;
	}

	public DialogBuilder cancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public DialogBuilder content(View contentView) {
		this.contentView = contentView;
		return this;
	}

	public DialogBuilder hidePositiveButton(boolean flag) {
		hidePositive = flag;
		return this;
	}

	public DialogBuilder link(String linkText) {
		this.linkText = linkText;
		return this;
	}

	public DialogBuilder linkAction(Closure<Void> linkCallback) {
		this.linkCallback = linkCallback;
		return this;
	}

	public DialogBuilder negativeAction(Closure<Void> negativeCallback) {
		this.negativeCallback = negativeCallback;
		return this;
	}

	public DialogBuilder negativeText(String negativeText) {
		this.negativeText = negativeText;
		return this;
	}


	/**
	 * Expects a color resource id, not a color value, because build() resolves it with getColor.
	 */
	public DialogBuilder negetiveTextColor(int textColor) {
		this.negativeColor = textColor;
		return this;
	}

	public DialogBuilder onDismiss(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
		return this;
	}

	public DialogBuilder positiveAction(Closure<Void> positiveCallback) {
		this.positiveCallback = positiveCallback;
		return this;
	}

	public DialogBuilder positiveActionWithDialog(Closure<AlertDialog> dialogClosure) {
		this.positiveDialogAction = dialogClosure;
		return this;
	}

	public DialogBuilder positiveActionWithMap(Closure<Map<Integer, Object>> positiveMapCallback) {
		this.positiveMapCallback = positiveMapCallback;
		return this;
	}
	public DialogBuilder positiveButton(String positiveText) {
		this.positiveText = positiveText;
		return this;
	}

	public DialogBuilder positiveTextColor(int textColor) {
		this.positiveColor = textColor;
		return this;
	}


	public void removeContent(View contentView, AlertDialog dialog) {
		LinearLayout parent = dialog.findViewById(R.id.view_container);
		parent.removeView(contentView);
	}

	public DialogBuilder text(String messageText) {
		this.messageText = messageText;
		return this;
	}

	public DialogBuilder title(String titleText) {
		this.titleText = titleText;
		return this;
	}

	public DialogBuilder withResult(List<Integer> resIds) {
		// Appends to ids already added, as the single-id overload does, so repeated calls
		// accumulate.
		this.resultIds.addAll(resIds);
		return this;
	}


	public DialogBuilder content(Integer contentResId) {
		contentResIds.add(contentResId);
		return this;
	}

	public DialogBuilder withResult(Integer resId) {
		resultIds.add(resId);
		return this;
	}

	/**
	 * Appends to the existing list rather than replacing it, so it can be mixed with the single-id
	 * content overload.
	 */
	public DialogBuilder content(List<Integer> contentResIds) {
		this.contentResIds.addAll(contentResIds);
		return this;
	}
}
