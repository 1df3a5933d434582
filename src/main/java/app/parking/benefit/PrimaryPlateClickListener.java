/*
 * Opens the parking edit activity for the primary plate when its row is tapped, passing
 * "PRIMARY_LICENSE_PLATE" under the "register plate type" extra.
 */
package app.parking.benefit;

import android.content.Intent;
import android.view.View;

import com.bratanor.citycon.community.activity.CityconParkingEditActivity;
import com.bratanor.citycon.community.fragment.parking.ParkingInfoFragment;

public class PrimaryPlateClickListener implements View.OnClickListener {
    public final ParkingInfoFragment fragment;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), CityconParkingEditActivity.class);
        // This value matches the plateType string that the edit-screen listeners compare against;
        // any other value falls into their second-plate or unknown branches.
        intent.putExtra("register plate type", "PRIMARY_LICENSE_PLATE");
        this.fragment.startActivity(intent);
    }

    public PrimaryPlateClickListener(ParkingInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
