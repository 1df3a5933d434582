/*
 * Validates an email: the parent check handles empty input, then the address must match Android's
 * email pattern and be at most 80 characters, otherwise InvalidEmail is set.
 */
package com.bratanor.hyperinutils.helpers;

import android.util.Patterns;

public class EmailValidator extends MandatoryFieldValidator {

	@Override
	public BratanorError getEmptyError() {
		return BratanorError.EmptyEmail;
	}

	@Override
	public boolean isValid(String s) {
		if (super.isValid(s)) {
			if (!Patterns.EMAIL_ADDRESS.matcher(s).matches() || s.length()>80) {
				bratanorError = BratanorError.InvalidEmail;
				return false;
			} else {
				bratanorError = null;
				return true;
			}
		}
		return false;
	}

}
