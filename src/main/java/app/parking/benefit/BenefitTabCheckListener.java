/*
 * Keeps the benefit tabs and the view pager in step. When a radio button is checked, the fragment
 * maps its view id to a tab index, highlights that tab and moves the pager to it.
 */
package app.parking.benefit;

import android.widget.RadioGroup;

import com.bratanor.citycon.community.fragment.parking.ParkingBenefitFragment;

public final class BenefitTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final ParkingBenefitFragment fragment;

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int buttonId) {
        int buttonIndex = ParkingBenefitFragment._access$getRadioButtonIndexById(this.fragment, buttonId);
        this.fragment.updateTabHighlight(buttonIndex);
        // Both calls use the same index, so checking the button at index 1 highlights tab 1 and
        // shows page 1.
        ParkingBenefitFragment.access$getMViewPager$p(this.fragment).setCurrentItem(buttonIndex);
    }

    public BenefitTabCheckListener(ParkingBenefitFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
