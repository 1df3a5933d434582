/*
 * Callbacks for a navigation dialog: positioning failure and retry, cancel, floor choice, level
 * choosing and countdown timing values.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.models.Floor;

public interface NavigationDialogListener {
    void showPositioningFailedView();

    void retryPositioning();

    void onCancel();

    void startNavigatingOnFloor(Floor floor);

    boolean hasTimer();

    long getMillisINFuture();

    long getCountDownInterval();

    void showLevelChoosingDialog();
}
