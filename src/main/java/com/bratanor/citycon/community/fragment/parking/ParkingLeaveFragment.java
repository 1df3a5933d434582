/*
 * Shows the leave screen's title and description from the base class, and keeps a progress bar
 * visible until the repository supplies a user. The user LiveData is observed only between
 * onResume and onPause. Each resume registers a fresh observer and each pause removes it.
 */
package com.bratanor.citycon.community.fragment.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bratanor.citycon.community.R;
import com.bratanor.user.model.User;
import com.bratanor.user.repositories.UserRepository;
import com.percolate.caffeine.ViewUtils;

/**
 * Description: 车辆离开视图
 */

public class ParkingLeaveFragment extends AbstractParkingBenefitFragment {

    public TextView titleView;
    public TextView descriptionView;
    public LinearLayout progressBar;
    public UserRepository userRepository;
    /**
     * Kept in fields so that onPause can remove the exact observer that onResume added.
     */
    private LiveData userLiveData;
    private Observer userObserver;

    @Override
    public void initResources(View result) {

        titleView = (TextView) ViewUtils.findViewById(result, R.id.title);
        descriptionView = (TextView) ViewUtils.findViewById(result, R.id.parking_leave_description);
        progressBar = (LinearLayout) ViewUtils.findViewById(result, R.id.progressBar);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "ParkingBenefitLeavePage";
        userRepository = UserRepository.Companion.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parking_leave_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(mTitle);
        descriptionView.setText(mDescription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new observer is added on every resume and removed again on pause.
        userLiveData = userRepository.getUser();
        userObserver = new Observer() {
            @Override
            public void onChanged(Object user) {
                // A null user keeps the progress bar shown, and any non-null user hides it.
                if (((User)user) != null) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        };
        // The observer is bound to this fragment as its lifecycle owner, so it receives values
        // only while the fragment is at least started.
        userLiveData.observe(this, userObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover a pause that arrives before any resume has assigned these fields.
        if (userLiveData != null && userObserver != null) {
            userLiveData.removeObserver(userObserver);
        }
    }
}
