/*
 * Validates and normalizes phone numbers with libphonenumber. isValid first runs the inherited
 * non-blank check, then a list of forbidden characters, a leading '+' check and full parsing. It
 * stops at the first failure and records its error in bratanorError. getFormattedPhoneNumber
 * converts input to E.164 and reports parse failures to Crashlytics.
 */
package com.bratanor.hyperinutils.helpers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

public class PhoneNumberValidator extends MandatoryFieldValidator {
    /**
     * Fetched once when the class loads and shared by all static calls.
     */
    public static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    /**
     * getFormattedPhoneNumber transforms a phone number to an E.164 formatted string.
     * If the number cannot be parsed, the input is returned unchanged.
     *
     * @param input String representation of a phone number
     * @return String
     */
    public static String getFormattedPhoneNumber(String input){
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // With a null default region the library only parses numbers that start with '+'. For
            // example, "+31 20 123 4567" is formatted as "+31201234567".
            PhoneNumber phoneNumber = phoneUtil.parse(input, null);
            return phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            crashlytics.recordException(e);

            return input;
        }
    }

    public String[] invalidCharacters;

    public PhoneNumberValidator (){
        // Rejects comma, question mark, apostrophe and double quote anywhere in the number.
        this.invalidCharacters = new String[]{",", "?", "'", "\""};
    }

    public BratanorError getEmptyError(){
        return BratanorError.EmptyPhoneNumber;
    }

    @Override
    public boolean isValid(String phoneNumber) {
        // The checks run in a fixed order, so "0612345678" fails with MissingCountryCode before
        // any parsing. Checking the '+' first gives a specific error, because parsing without a
        // region would reject such input anyway.
        if (super.isValid(phoneNumber)) {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

            for(String character: invalidCharacters){
                if(phoneNumber.contains(character)){
                    bratanorError = BratanorError.CharactersNotAllowed;
                    return false;
                }
            }
            if(!phoneNumber.trim().startsWith("+")){
                bratanorError = BratanorError.MissingCountryCode;

                return false;
            }

            try {
                PhoneNumber phoneNumberParsed = phoneNumberUtil.parse(phoneNumber, null);

                // Parsing succeeds for many well-formed strings, so isValidNumber adds the
                // per-country length and prefix rules.
                if(!phoneNumberUtil.isValidNumber(phoneNumberParsed)) {
                    bratanorError = BratanorError.InvalidPhoneNumber;
                    return false;
                }
            } catch (NumberParseException e) {
                bratanorError = BratanorError.InvalidPhoneNumber;

                return false;
            }

            bratanorError = null;

            return true;
        }
        else {
            return false;
        }
    }
}
