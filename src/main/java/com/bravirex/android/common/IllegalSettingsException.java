/*
 * Checked exception carrying a message and, optionally, its underlying cause.
 */
package com.bravirex.android.common;

public class IllegalSettingsException extends Exception {

	public IllegalSettingsException(String message) {
		super(message);
	}

	public IllegalSettingsException(String message, Throwable cause) {
		super(message, cause);
	}

}
