/*
 * Opens the parking edit activity for the second plate when its row is tapped, passing
 * "SECOND_LICENSE_PLATE" under the "register plate type" extra.
 */
package app.parking.benefit;

import android.content.Intent;
import android.view.View;

import com.bratanor.citycon.community.activity.CityconParkingEditActivity;
import com.bratanor.citycon.community.fragment.parking.ParkingInfoFragment;

public class SecondPlateClickListener implements View.OnClickListener {
    public final ParkingInfoFragment fragment;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), CityconParkingEditActivity.class);
        // Same extra key as the primary row; this value matches the string that PlateUserCallback
        // maps to index 1, the second plate.
        intent.putExtra("register plate type", "SECOND_LICENSE_PLATE");
        this.fragment.startActivity(intent);
    }

    public SecondPlateClickListener(ParkingInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
