/*
 * Shows a fixed arrival screen. The layout is inflated, the title and description views are looked
 * up, and the strings stored on the base class are copied into them once the view exists.
 */
package com.bratanor.citycon.community.fragment.parking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.citycon.community.R;
import com.percolate.caffeine.ViewUtils;

/**
 * Description: 车辆到达视图
 */
public class ParkingArriveFragment extends AbstractParkingBenefitFragment {

    public TextView titleView;
    public TextView descriptionView;


    @Override
    public void initResources(View result) {
        titleView = (TextView) ViewUtils.findViewById(result, R.id.title);
        descriptionView = (TextView) ViewUtils.findViewById(result, R.id.text);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "ParkingBenefitArrivePage";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.parking_arrive_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title and description must be set through the chained setters before the view is
        // created, because they are copied only here and values set later are not shown.
        titleView.setText(mTitle);
        descriptionView.setText(mDescription);
    }

}
