/*
 * Editor action listener that passes the field's text to an optional callback. When built with a
 * next view, it also moves focus there on the Next action or an Enter key event.
 */
package com.bratanor.hyperinutils.view;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bratanor.hyperinutils.helpers.Closure;

public class NextEditorAction implements TextView.OnEditorActionListener {
    public View nextView;
    /**
     * Set to true by the constructors that take no view, so nextView is not used for them.
     */
    public boolean noFocusMove = false;
    public Closure<String> callback;

    public NextEditorAction(View nextView) {
        this.nextView = nextView;
        this.callback = null;
    }

    public NextEditorAction(Closure<String> callback) {
        this.noFocusMove = true;
        this.callback = callback;
    }

    public NextEditorAction(View nextView, Closure<String> callback) {
        this.nextView = nextView;
        this.callback = callback;
    }

    public NextEditorAction() {
        this.noFocusMove = true;
        this.callback = null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (callback != null)
            callback.execute(v.getText().toString());

        if (!noFocusMove) {
            if (actionId == EditorInfo.IME_ACTION_NEXT
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                nextView.requestFocus();
            }
        }

        // Always reports the action as handled, so the default editor handling for it does not
        // run.
        return true;
    }
}
