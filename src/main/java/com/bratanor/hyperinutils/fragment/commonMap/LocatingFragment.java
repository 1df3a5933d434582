/*
 * Shows a positioning-in-progress screen whose lifetime is driven by a NavigationDialogListener:
 * create() attaches the listener, onViewCreated styles the texts and wires the close button, and,
 * when the listener reports a timer, starts a countdown whose length and tick interval come from
 * that listener. The fragment leaves the screen in two ways, both through remove(): the user taps
 * close, which first reports onCancel, or the countdown runs out, which first reports
 * showPositioningFailedView. The countDownTimer field is shared by resetTimer, remove and
 * onDestroy, and each of them cancels it only when the listener says a timer is in use.
 */
package com.bratanor.hyperinutils.fragment.commonMap;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.NavigationDialogListener;
import com.percolate.caffeine.ViewUtils;

public class LocatingFragment extends DefaultBratanorFragment {
    public TextView titleView, messageView;
    public ImageView closeView ;
    public NavigationDialogListener dialogListener;
    public CountDownTimer countDownTimer;
    /**
     * Factory that hands the listener straight to the field instead of through arguments; every
     * later callback reads dialogListener.
     */
    public static LocatingFragment create(NavigationDialogListener dialogListener) {
        LocatingFragment locatingFragment = new LocatingFragment();
        locatingFragment.dialogListener = dialogListener;
        return locatingFragment;
    }
    @Override
    public void initResources(View rootView) {
        titleView = ViewUtils.findViewById(rootView, R.id.title);
        messageView = ViewUtils.findViewById(rootView, R.id.text);
        closeView = ViewUtils.findViewById(rootView, R.id.close);
    }

    @Override
    public void initialize() {
        super.initialize();
        // Tag read by the base fragment for event logging.
        logEventName = "PositioningTakeStepsView";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View locatingPermissionFragmentView = inflater.inflate(R.layout.navigation_positioning, container, false);
        return locatingPermissionFragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a countdown still running when the fragment is destroyed, so onFinish cannot call
        // into the listener or remove a fragment that is already gone.
        if (dialogListener != null && dialogListener.hasTimer()) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fonts fonts = Fonts.fonts(getActivity());
        Typeface light = fonts.getLight();
        Typeface regular = fonts.getRegular();

        // The views must already be bound by initResources, since they are used here without a
        // null check.
        titleView.setTypeface(regular);
        messageView.setTypeface(light);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the cancel before the fragment removes itself, and remove()
                // stops the countdown so showPositioningFailedView is not reported after a cancel.
                dialogListener.onCancel();
                remove();
            }
        });

        // The countdown starts only for listeners that ask for one; without it the screen stays
        // until close is tapped or the fragment is removed elsewhere.
        if (dialogListener != null && dialogListener.hasTimer()) {
            resetTimer();
        }
    }

    public void remove() {
        if (dialogListener.hasTimer()) {
            countDownTimer.cancel();
        }
        // commitAllowingStateLoss lets removal run from the timer callback even after the activity
        // has saved its state, where a plain commit would throw.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    public void resetTimer() {
        // Cancels any earlier countdown so a reset never leaves two timers that could each report
        // failure and remove the fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Duration and interval both come from the listener; onTick does nothing, so only the end
        // of the full duration matters.
        countDownTimer = new CountDownTimer(dialogListener.getMillisINFuture(), dialogListener.getCountDownInterval()) {
            @Override
            public void onFinish() {
                dialogListener.showPositioningFailedView();
                remove();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

}
