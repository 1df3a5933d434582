package com.bratanor.hyperinutils.helpers;

/**
 * A validator that validates postal codes.
 *
 * PostalCodeValidator can define whether a field is optional or not
 * and validates the characters entered.
 */
public class PostalCodeValidator extends MandatoryFieldValidator {
    public boolean optional;

    public BratanorError getEmptyError(){
        return BratanorError.EmptyPostalCode;
    }

    @Override
    public boolean isValid(String postalCode) {
        // An optional field accepts only the exact empty string; whitespace goes on to the
        // mandatory check. A null input throws here.
        if (optional && postalCode.isEmpty()) {
            bratanorError = null;

            return true;
        }
        else if (super.isValid(postalCode)) {
            // One or more alphanumeric blocks with at most one hyphen or space between them, such
            // as "1234 AB" or "12345".
            String regex = "^[a-zA-Z0-9]+(?:[-\\s][a-zA-Z0-9]+)?$";

            if (postalCode.matches(regex)) {
                bratanorError = null;

                return true;
            }
            else {
                bratanorError = BratanorError.InvalidPostalCode;

                return false;
            }
        }
        else {
            return false;
        }
    }

    public void setIsOptional(boolean optional) {
        this.optional = optional;
    }
}
