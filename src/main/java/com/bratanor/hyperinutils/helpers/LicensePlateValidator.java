/*
 * Checks a license plate string against a regular expression that is read from string resources
 * when the validator is constructed.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicensePlateValidator {

    public Context context;
    public String pattern;

    public LicensePlateValidator(Context context) {
        this.context = context;
        pattern = context.getString(R.string.license_plate_pattern);
    }

    public boolean validate(String licensePlate){
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(licensePlate);

        // An empty plate counts as valid, so the field is optional. Any other text must match the
        // whole pattern, because matches() rejects a partial match.
        return (Strings.isNullOrEmpty(licensePlate) || m.matches());
    }
}
