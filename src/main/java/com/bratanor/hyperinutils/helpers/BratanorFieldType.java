package com.bratanor.hyperinutils.helpers;

/**
 * Each value is a key in BratanorFieldHelper.fieldErrors.
 */
public enum BratanorFieldType {
    EMAIL,
    PHONE_NUMBER,
    FIRST_NAME,
    LAST_NAME,
    POSTAL_CODE,
    BIRTH_DATE,
    VERIFICATION_CODE,
    GENDER
}
