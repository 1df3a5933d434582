/*
 * Argument-free callback for when requested permissions were not granted.
 */
package com.bratanor.hyperinutils.interfaces;

public interface PermissionsNotGrantedListener {
	void permissionsNotGranted();
}
