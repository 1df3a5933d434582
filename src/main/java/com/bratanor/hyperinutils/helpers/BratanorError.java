package com.bratanor.hyperinutils.helpers;

public enum BratanorError {

	/**
	 * Codes must stay unique because getErrorByCode returns the first match; code 7 is unused.
	 */
	InvalidBirthDate(1, BratanorFieldHelper.invalidBirthDate),
	LesserAge(2, BratanorFieldHelper.lesserAge),
	EmptyBirthDate(3, BratanorFieldHelper.emptyBirthDate),
	EmptyGender(4, BratanorFieldHelper.emptyGender),
	inNineteenthHundredRange(5, BratanorFieldHelper.inNineteenthHundredRange),
	MissingCountryCode(6, BratanorFieldHelper.missingCountryCode),
	EmptyPhoneNumber(8, BratanorFieldHelper.emptyPhoneNumber),
	InvalidPhoneNumber(9, BratanorFieldHelper.invalidPhoneNumber),
	CharactersNotAllowed(10, BratanorFieldHelper.charactersNotAllowed),
	EmptyPostalCode(11, BratanorFieldHelper.emptyPostalCode),
	InvalidPostalCode(12, BratanorFieldHelper.invalidPostalCode),
	EmptyFirstName(13, BratanorFieldHelper.emptyFirstName),
	InvalidFirstName(14, BratanorFieldHelper.invalidFirstName),
	InvalidLastName(15, BratanorFieldHelper.invalidLastName),
	EmptyLastName(16, BratanorFieldHelper.emptyLastName),
	EmptyEmail(17, BratanorFieldHelper.emptyEmail),
	InvalidEmail(18, BratanorFieldHelper.invalidEmail),
	InvalidVerificationCode(19, BratanorFieldHelper.invalidVerificationCode),
	EmptyMandatoryField(20, BratanorFieldHelper.emptyMandatoryField);

	public final int code;

	/**
	 * This field is mutable and shared by every user of the constant, so changing it through
	 * setDescription affects the whole process.
	 */
	public String description;

	BratanorError(int errorCode, String errorDescription) {
		this.code = errorCode;
		this.description = errorDescription;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Method which get the proper BratanorError enum value based on its code.
	 *
	 * @param code the code value which we want to get its respecive BratanorError value
	 * @return the BratanorError value which corresponds to given error's code
	 */
	public BratanorError getErrorByCode(int code) {
		for (BratanorError e : BratanorError.values()) {
			if (e.getCode() == code)
				return e;
		}
		return null;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return code + ": " + description;
	}

	/**
	 * Method which updates the description of the enum constant with given code.
	 *
	 * @param code the code value which we want to set a new description
	 * @param description the new desired description for the error
	 */
	public void updateError(int code, String description) {
		BratanorError e = this.getErrorByCode(code);
		if (e != null)
			e.setDescription(description);
	}

}
