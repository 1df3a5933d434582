/*
 * Runs a field validator on every text change and reports the result for that field type to a
 * TextChangeHelper. isValid keeps the latest outcome.
 */
package com.bratanor.hyperinutils.helpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

public class BratanorTextWatcher implements TextWatcher {

    /**
     * Receives the outcome per field, with the validator's error description on failure.
     */
    public interface TextChangeHelper {
       void onFieldError(BratanorFieldType fieldType, String error_desc);

       void onFieldValid(BratanorFieldType fieldType);
    }

    public AbstractBratanorFieldValidator validator;
    public BratanorFieldType fieldType;
    public boolean isValid;
    public BratanorTextWatcher.TextChangeHelper textChangeHelper;
    public BratanorTextWatcher(BratanorFieldType fieldType, AbstractBratanorFieldValidator validator) {
        this.validator =validator;
        this.fieldType = fieldType;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
         // setTextChangeHelper must be called before any text change, because the helper is used
         // here without a check.
         isValid = validator.isValid(charSequence.toString());

        if (!isValid) {
            // The error is read from the validator right after isValid, so it describes this same
            // input.
            textChangeHelper.onFieldError(fieldType, validator.getBratanorError().getDescription());
        } else {
            textChangeHelper.onFieldValid(fieldType);
        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Replaces any earlier helper; only one receives the results.
     */
    public void setTextChangeHelper(TextChangeHelper helper) {
        textChangeHelper = helper;
    }


}
