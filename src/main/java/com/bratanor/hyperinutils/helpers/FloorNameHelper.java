/*
 * Formats a store's floors into one display string. The primary floor's description is prefixed
 * with its office tower name and a colon when the floor has a tower, and the secondary floor's
 * description follows after a comma. For example, tower "North" with floors "Level 1" and "Level
 * 2" gives "North: Level 1, Level 2"; with no floors the result is empty.
 */
package com.bratanor.hyperinutils.helpers;

import androidx.annotation.NonNull;

import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.hyperinutils.models.OfficeTower;
import com.bratanor.hyperinutils.models.Store;

public class FloorNameHelper {
    @NonNull
    public static String getStoreFloorString(Store detailedStore) {
        String storeFloorString = "";
        Floor firstFloor = detailedStore.getFloor();
        Floor secondFloor = detailedStore.getSecondaryFloor();
        if (firstFloor != null) {
            OfficeTower officeTower = firstFloor.getOfficeTower();
            if (officeTower != null) {
                storeFloorString = storeFloorString + officeTower.getName() + ": " + firstFloor.getDescription();
            } else {
                storeFloorString = storeFloorString + firstFloor.getDescription();
            }
        }
        if (secondFloor != null) {
            storeFloorString = storeFloorString + (storeFloorString.isEmpty() ? "" : ", ") + secondFloor.getDescription();
        }
        return storeFloorString;
    }
}
