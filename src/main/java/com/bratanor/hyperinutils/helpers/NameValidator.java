/*
 * Validates first and last names in two stages. The inherited mandatory check runs first, then a
 * character and length pattern. bratanorError is cleared on success or set to an error specific to
 * the name field.
 */
package com.bratanor.hyperinutils.helpers;

/**
 * A validator that determines if a name field is entered correctly.
 */
public class NameValidator extends MandatoryFieldValidator {
    /**
     * Called through the inherited isValid when the name is blank. Any field type other than
     * FIRST_NAME gets the last-name error.
     */
    @Override
    public BratanorError getEmptyError() {
        if (fieldType == BratanorFieldType.FIRST_NAME) {
            return BratanorError.EmptyFirstName;
        }
        else {
            return BratanorError.EmptyLastName;
        }
    }

    @Override
    public boolean isValid(String name) {
        if(super.isValid(name)) {
            boolean valid;
            String pattern;

            // Allows letters in any script, whitespace, dot, apostrophe, hyphen, digits and
            // underscore. First names may be up to 40 characters and other names up to 80, so a
            // 41-character first name fails with InvalidFirstName.
            if (fieldType == BratanorFieldType.FIRST_NAME) {
                pattern = "^[\\p{L}\\s.'\\-0-9_]{1,40}$";
            }
            else {
                pattern = "^[\\p{L}\\s.'\\-0-9_]{1,80}$";
            }

            valid = name.matches(pattern);

            if (valid) {
                bratanorError = null;

                return true;
            }
            else {
                if (fieldType == BratanorFieldType.FIRST_NAME) {
                    bratanorError = BratanorError.InvalidFirstName;
                }
                else {
                    bratanorError = BratanorError.InvalidLastName;
                }

                return false;
            }
        }
        else {
            return false;
        }
    }
}
