/*
 * Shows a failure layout with a retry button whose clicks are forwarded to the hosting activity
 * through RetryListener. The host must implement that interface: onAttach casts it and fails at
 * once otherwise, and onDetach drops the reference.
 */
package com.bratanor.hyperinutils.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.percolate.caffeine.ViewUtils;

public class FailFragment extends Fragment {
    public Button retryButton;
    public RetryListener retryListener;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails at attach time with a clearer message, rather than later on the first retry
            // click.
            retryListener = (RetryListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement RetryListener");
        }
    }

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.bratanor.hyperinutils.R.layout.positioning_failed_view, container, false);
        return view;
    }

    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment holds no reference to the activity it left.
        retryListener = null;
    }

    public static FailFragment newInstance() {
        FailFragment fragment = new FailFragment();
        return fragment;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        retryButton = ViewUtils.findViewById(view,com.bratanor.hyperinutils.R.id.retry_button);
        retryButton.setOnClickListener((new View.OnClickListener() {
            public void onClick(View view) {
                FailFragment.this.retryListener.retry();
            }
        }));
    }

    /**
     * Implemented by the host activity; retry is called once for each button click.
     */
    public interface RetryListener {
        void retry();
    }
}
