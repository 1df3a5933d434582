/*
 * Re-runs the fragment's plate validation on the current text whenever the checkbox is toggled;
 * only the plate text is passed, not the new checked value.
 */
package app.parking.benefit;

import android.widget.CompoundButton;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;

public class PlateCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ParkingEditFragment fragment;

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        this.fragment.validatePlate(this.fragment.plateEditText.getText().toString());
    }

    public PlateCheckChangeListener(ParkingEditFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
