/*
 * Reacts to each edit of the plate field by updating the fragment's ownership state and
 * valid-plate flag, then re-running validation.
 */
package app.parking.benefit;

import com.google.common.base.Strings;
import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.hyperinutils.view.TextWatcherAdapter;

public class PlateTextWatcher extends TextWatcherAdapter {
    public final ParkingEditFragment fragment;

    public PlateTextWatcher(ParkingEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        String plate = this.fragment.plateEditText.getText().toString();
        // Non-empty text that differs from the initial plate, ignoring case, clears the ownership
        // box, so a changed plate must be confirmed again.
        if (!Strings.isNullOrEmpty(plate) && !plate.equalsIgnoreCase(this.fragment.initialPlate)) {
            this.fragment.ownershipCheckBox.setChecked(false);
        }

        // This check is case-sensitive: with a stored plate "ABC-123", typing "abc-123" leaves the
        // box as it was but still makes ownership required.
        this.fragment.ownershipRequired = !Strings.isNullOrEmpty(plate) && !plate.equals(this.fragment.user.getRegisterPlate()) && !plate.equals(this.fragment.user.getSecondRegisterPlate());
        this.fragment.hasUserPlate = this.fragment.plateValidator.validate(plate);
        this.fragment.validatePlate(text.toString());
    }
}
