/*
 * Callback for a loaded User on the plate edit screen. It keeps a userCopy() as the fragment's
 * working user, records the starting plate for the edited plate type, then sets up the editor,
 * listeners and ownership checkbox on the main thread.
 */
package app.parking.benefit;

import android.os.Handler;
import android.os.Looper;

import com.bratanor.citycon.community.fragment.parking.ParkingEditFragment;
import com.bratanor.user.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PlateUserCallback implements Function1 {
    public final ParkingEditFragment fragment;

    public PlateUserCallback(ParkingEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object object) {
        User loadedUser = (User) object;
        // The fragment keeps userCopy() of the result, while initialPlate and the checkbox below
        // read the loaded object itself.
        this.fragment.user = loadedUser.userCopy();
        String typesWithVerification = this.fragment.plateType;
        // 0 for the primary plate, 1 for the second plate, -1 otherwise
        int plateIndex = -1;
        // The hash code narrows the match and equals confirms it; an unknown plate type leaves
        // plateIndex at -1 and initialPlate unchanged.
        switch (typesWithVerification.hashCode()) {
            case -590665523:
                if (typesWithVerification.equals("SECOND_LICENSE_PLATE")) {
                    plateIndex = 1;
                }
                break;
            case 1162834363:
                if (typesWithVerification.equals("PRIMARY_LICENSE_PLATE")) {
                    plateIndex = 0;
                }
                break;
        }
        switch (plateIndex) {
            case 0:
                this.fragment.initialPlate = loadedUser.getRegisterPlate();
                break;
            case 1:
                this.fragment.initialPlate = loadedUser.getSecondRegisterPlate();
                break;

        }

        (new Handler(Looper.getMainLooper())).post(() -> {
            ParkingEditFragment.setupPlateEditor(this.fragment);
            ParkingEditFragment.setupListeners(this.fragment);
            if (this.fragment.plateType.equals("PRIMARY_LICENSE_PLATE")) {
                // The box starts ticked only when the stored flag is Boolean.TRUE; an unknown
                // plate type starts unticked.
                this.fragment.ownershipCheckBox.setChecked(Boolean.TRUE.equals(loadedUser.getRegisterPlateVerified()));
            } else if (this.fragment.plateType.equals("SECOND_LICENSE_PLATE")) {
                this.fragment.ownershipCheckBox.setChecked(Boolean.TRUE.equals(loadedUser.getSecondRegisterPlateVerified()));
            } else {
                this.fragment.ownershipCheckBox.setChecked(false);
            }

            return;
        });
        // Returns Unit before the posted setup has run.
        return Unit.INSTANCE;
    }
}
