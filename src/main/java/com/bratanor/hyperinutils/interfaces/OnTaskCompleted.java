/*
 * Argument-free callback, accepted for example by updateImages.
 */
package com.bratanor.hyperinutils.interfaces;

public interface OnTaskCompleted {
	void onTaskCompleted();
}
