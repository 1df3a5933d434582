package com.bratanor.hyperinutils.interfaces;

import com.bratanor.hyperinutils.helpers.BratanorError;
import com.bratanor.hyperinutils.helpers.BratanorFieldType;

/**
 * Base for single-field validators. After isValid returns false, getBratanorError reports the
 * reason.
 */
public abstract class AbstractBratanorFieldValidator {

	/**
	 * This is left null until a failed validation sets it.
	 */
	public BratanorError bratanorError;
	public BratanorFieldType fieldType;

	public abstract boolean isValid(String input);

	public BratanorError getBratanorError() {
		return bratanorError;
	}

	public void setFieldType(BratanorFieldType fieldType) {
		this.fieldType = fieldType;
	}
}
