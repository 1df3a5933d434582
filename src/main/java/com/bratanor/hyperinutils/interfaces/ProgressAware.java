/*
 * Receives paired notifications marking when a progress phase starts and ends.
 */
package com.bratanor.hyperinutils.interfaces;

public interface ProgressAware {

	void progressStarted();
	void progressEnded();

}
