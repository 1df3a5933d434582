/*
 * Shows the user's two parking plate slots, each as a row with a plate number and a subtitle.
 * initialize sets the log event name and the repository, which onCreate needs in order to observe
 * the user through an observer object. bindPlateState turns a plate string and its verified flag
 * into the text, colours and icon for one row. initResources looks up the row views and strings.
 * Each row gets its own click listener once the view exists.
 */
package com.bratanor.citycon.community.fragment.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.common.base.Strings;
import com.bratanor.citycon.community.R;
import com.bratanor.user.repositories.UserRepository;
import com.percolate.caffeine.MiscUtils;
import com.percolate.caffeine.ViewUtils;

import app.parking.benefit.ParkingInfoObserver;
import app.parking.benefit.PrimaryPlateClickListener;
import app.parking.benefit.SecondPlateClickListener;

public class ParkingInfoFragment extends AbstractParkingBenefitFragment {

    public TextView titleView;
    public TextView descriptionView;


    public View firstPlateView;
    public View secondPlateView;
    public TextView firstPlateNumber;
    public TextView secondPlateNumber;
    public String takeInUseText;
    public String inUseHelpText;
    public String takeInUseHelpText;
    public String verifyText;
    public TextView firstPlateSubtitle;
    public TextView secondPlateSubtitle;
    public LinearLayout progressBar;
    public UserRepository userRepository;

    /**
     * Example: an empty text gives the take-in-use text in the primary colour with its help
     * subtitle and no padding. ABC1 unverified gives the plate in the tint colour with the verify
     * text in the error colour and 12dp padding. ABC1 verified gives the in-use help and the
     * verified icon.
     */
    public final void bindPlateState(TextView plateView, TextView subtitleView, String plateText, boolean verified) {
        boolean filled = !Strings.isNullOrEmpty(plateText);

        if (filled) {
            plateView.setTextColor(getResources().getColor(R.color.tint_color));
            plateView.setText(plateText);
        } else {
            plateView.setTextColor(getResources().getColor(R.color.primaryTextColor));
            plateView.setText(takeInUseText);
        }

        if (!filled) {
            subtitleView.setText(takeInUseHelpText);
            subtitleView.setTextColor(getResources().getColor(R.color.parking_plate_subtitle_color));
        } else {
            // filled is always true in this branch, so only verified decides between the in-use
            // help and the verify prompt.
            if (filled && verified) {
                subtitleView.setText(inUseHelpText);
                subtitleView.setTextColor(getResources().getColor(R.color.parking_plate_subtitle_color));
            } else {
                subtitleView.setText(verifyText);
                subtitleView.setTextColor(getResources().getColor(R.color.error_color));
            }
        }

        // The icon depends only on verified, while the padding depends only on whether a plate is
        // filled.
        subtitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, verified ? R.drawable.verified_parking_plate : 0, 0);
        subtitleView.setCompoundDrawablePadding(filled ? MiscUtils.dpToPx(getContext(), 12) : 0);
    }

    @Override
    public void initFromArgs(Bundle args) {
        super.initFromArgs(args);
    }

    @Override
    public void initResources(View result) {
        titleView = (TextView) ViewUtils.findViewById(result, R.id.title);
        descriptionView = (TextView) ViewUtils.findViewById(result, R.id.text);
        firstPlateView = ViewUtils.findViewById(result, R.id.firstParkingPlate);
        secondPlateView = ViewUtils.findViewById(result,R.id.secondParkingPlate);
        progressBar = (LinearLayout) ViewUtils.findViewById(result, R.id.progressBar);

        // Both rows use the same inner ids, so parking_plate and subtitle are looked up inside
        // each row view rather than from the root.
        firstPlateNumber = (TextView) firstPlateView.findViewById(R.id.parking_plate);
        secondPlateNumber = (TextView) secondPlateView.findViewById(R.id.parking_plate);
        firstPlateSubtitle = (TextView) firstPlateView.findViewById(R.id.subtitle);
        secondPlateSubtitle = (TextView) secondPlateView.findViewById(R.id.subtitle);
        TextView parkInfoTextHeader = (TextView) ViewUtils.findViewById(result, R.id.header);

        takeInUseText = getResources().getString(R.string.parking_benefit_take_in_use);
        inUseHelpText = getResources().getString(R.string.parking_benefit_in_use_help);
        takeInUseHelpText = getResources().getString(R.string.parking_benefit_take_in_use_help);
        verifyText = getResources().getString(R.string.license_plate_verify_text);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "ParkingBenefitInfoPage";
        userRepository = UserRepository.Companion.getInstance(getActivity().getApplicationContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observation is tied to this fragment's lifecycle, and userRepository must already be set
        // by initialize.
        userRepository.getUser().observe(this,new ParkingInfoObserver(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parking_info_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row views come from initResources, which must have run before this point.
        firstPlateView.setOnClickListener(new PrimaryPlateClickListener(this));
        secondPlateView.setOnClickListener(new SecondPlateClickListener(this));
    }


}
