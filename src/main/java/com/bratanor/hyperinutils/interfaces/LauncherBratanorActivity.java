/*
 * Declares a creation step that receives the saved instance state.
 */
package com.bratanor.hyperinutils.interfaces;

import android.os.Bundle;

public interface LauncherBratanorActivity {
	void onCreateAfterLaunchSetup(Bundle savedInstanceState);
}
