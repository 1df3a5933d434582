/*
 * Accepts codes of four or more characters; shorter ones set InvalidVerificationCode and fail.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

public class VerificationCodeValidator extends AbstractBratanorFieldValidator {

	@Override
	public boolean isValid(String input) {
		if(input.length() >= 4) {
			return true;
		}

		bratanorError = BratanorError.InvalidVerificationCode;
		return false;
	}
}
