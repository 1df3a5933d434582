package com.bratanor.hyperinutils.helpers;

import com.google.android.gms.common.util.Strings;
import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

/**
 * A validator that requires a field to be neither empty nor whitespace only.
 */
public class MandatoryFieldValidator extends AbstractBratanorFieldValidator {
    /**
     * Subclasses override this to give a field-specific empty error while reusing the emptiness
     * check.
     */
    public BratanorError getEmptyError(){
        return BratanorError.EmptyMandatoryField;
    }

    @Override
    public boolean isValid(String field) {
        // Null, empty and whitespace-only input all count as empty.
        if (Strings.isEmptyOrWhitespace(field)) {
            // The error is kept on the validator, so it reflects only the last call; success
            // resets it to null.
            bratanorError = getEmptyError();

            return false;
        }
        else {
            bratanorError = null;

            return true;
        }
    }
}
