/*
 * Drives the parking info screen from an observed User. A null value shows the loading state,
 * while a loaded user fills both plate rows, the title and the description, hides progress and
 * enables the plate rows.
 */
package app.parking.benefit;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bratanor.citycon.community.fragment.parking.ParkingInfoFragment;
import com.bratanor.user.model.User;

public class ParkingInfoObserver implements Observer {
    public final ParkingInfoFragment fragment;

    @Override
    public void onChanged(Object userWrapper) {
        User user = (User) userWrapper;
        if (user != null) {
            // A plate counts as verified only when its flag is Boolean.TRUE; both null and false
            // bind as unverified.
            this.fragment.bindPlateState(this.fragment.firstPlateNumber, this.fragment.firstPlateSubtitle, user.getRegisterPlate(), Boolean.TRUE.equals(user.getRegisterPlateVerified()));
            this.fragment.bindPlateState(this.fragment.secondPlateNumber, this.fragment.secondPlateSubtitle, user.getSecondRegisterPlate(), Boolean.TRUE.equals(user.getSecondRegisterPlateVerified()));
            this.fragment.titleView.setText(this.fragment.mTitle);
            this.fragment.descriptionView.setText(this.fragment.mDescription);
            this.fragment.progressBar.setVisibility(View.GONE);
            // Plate rows become clickable only once user data is bound.
            this.fragment.firstPlateView.setClickable(true);
            this.fragment.secondPlateView.setClickable(true);
        } else {
            // A null user keeps the progress bar visible and blocks taps on both plate rows until
            // a user arrives.
            this.fragment.progressBar.setVisibility(View.VISIBLE);
            this.fragment.firstPlateView.setClickable(false);
            this.fragment.secondPlateView.setClickable(false);
        }

    }

    public ParkingInfoObserver(ParkingInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
