package com.bratanor.hyperinutils.helpers;

import android.app.Activity;
import android.view.View;

/**
 * Click listener for form labels: moves the focus to the field the clicked label names with
 * android:labelFor and shows the keyboard.
 */
public class FocusOnLabelClickListener implements View.OnClickListener {
    public final Activity activity;

    public FocusOnLabelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View label) {
        View field = activity.findViewById(label.getLabelFor());
        if (field != null) {
            field.requestFocus();
            KeyboardHelper.showKeyboard(activity);
        }
    }
}
