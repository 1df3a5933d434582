/*
 * Handles the save tap on the plate edit screen. It validates the typed plate, and when it passes
 * and ownership is either not required or confirmed, sends a User update holding only changed
 * plate fields. The save button is disabled and progress shown while the request runs, and results
 * go to onUserLoaded or onUserLoadError.
 */
package app.parking.benefit;

import android.view.View;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.user.model.User;

import java.util.Objects;

public class PlateSubmitClickListener implements View.OnClickListener {
    public final ParkingEditFragment fragment;

    public PlateSubmitClickListener(ParkingEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Set on every tap, whether or not a save follows.
        this.fragment.hasRegisteredPlate = true;
        String parking = this.fragment.plateEditText.getText().toString();
        this.fragment.hasUserPlate = this.fragment.plateValidator.validate(parking);
        // Example: a valid new plate with ownershipRequired true and the box unticked sends
        // nothing and only re-validates.
        if (this.fragment.hasUserPlate && (!this.fragment.ownershipRequired || this.fragment.ownershipCheckBox.isChecked())) {
            // The new User carries only the two identity fields and the edited plate, so no other
            // profile fields are set.
            User user = new User();
            user.setCommunityId(this.fragment.user.getCommunityId());
            user.setUserToken(this.fragment.user.getUserToken());
            if (this.fragment.plateType.equals("PRIMARY_LICENSE_PLATE")) {
                user.setRegisterPlate(parking);
                // The verified flag is set only when ticked; otherwise it stays null rather than
                // false.
                if (this.fragment.ownershipCheckBox.isChecked()) {
                    user.setRegisterPlateVerified(Boolean.TRUE);
                }
            } else {
                user.setSecondRegisterPlate(parking);
                if (this.fragment.ownershipCheckBox.isChecked()) {
                    user.setSecondRegisterPlateVerified(Boolean.TRUE);
                }
            }

            // Unchanged plates are cleared so that only modified values are sent
            if (Objects.equals(user.getRegisterPlate(), this.fragment.user.getRegisterPlate()) && Objects.equals(user.getRegisterPlateVerified(), this.fragment.user.getRegisterPlateVerified())) {
                user.setRegisterPlate(null);
                user.setRegisterPlateVerified(null);
            }

            // When the primary plate is edited, the new second-plate fields are null here, so they
            // stay null either way.
            if (Objects.equals(user.getSecondRegisterPlate(), this.fragment.user.getSecondRegisterPlate()) && Objects.equals(user.getSecondRegisterPlateVerified(), this.fragment.user.getSecondRegisterPlateVerified())) {
                user.setSecondRegisterPlate(null);
                user.setSecondRegisterPlateVerified(null);
            }

            // Disabling the button before the request blocks a second submit while this one is in
            // flight.
            this.fragment.saveButton.setEnabled(false);
            this.fragment.saveButton.setClickable(false);
            this.fragment.progressBar.setVisibility(View.VISIBLE);
            this.fragment.userRepository.editUser(user, (result) -> this.fragment.onUserLoaded(result), (error) -> this.fragment.onUserLoadError(error));
        }

        // Runs on every tap, after a rejected or a started save alike.
        this.fragment.validatePlate(this.fragment.plateEditText.getText().toString());
    }
}
