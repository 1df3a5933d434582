/*
 * Tracks the validation state of a form's fields and reports it to one outer listener.
 * getFieldTextWatcher gives each field a watcher and sets its starting error. Later results come
 * back through onFieldError and onFieldValid. Those methods record one message per field type,
 * recompute whether every field is error-free, and pass both events on to textChangeHelper. Error
 * texts are loaded from Android resources into static strings, and initialize pushes them into the
 * BratanorError entries. textChangeHelper must be set before any watcher is created or any result
 * is reported, because those calls use it without a null check.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.text.TextWatcher;

import com.google.common.base.Strings;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.interfaces.AbstractBratanorFieldValidator;

import java.util.HashMap;
import java.util.Map;

public class BratanorFieldHelper implements BratanorTextWatcher.TextChangeHelper {

    // Error message variables
    public static String invalidBirthDate;
    public static String emptyBirthDate;
    public static String lesserAge;
    public static String inNineteenthHundredRange;

    public static String emptyPhoneNumber;
    public static String charactersNotAllowed;
    public static String missingCountryCode;
    public static String invalidPhoneNumber;

    public static String emptyPostalCode;
    public static String invalidPostalCode;

    public static String emptyFirstName;
    public static String invalidFirstName;

    public static String emptyLastName;
    public static String invalidLastName;

    public static String emptyEmail;
    public static String invalidEmail;
    public static String isoDateFormat;
    public static String exampleDate;
    public static String invalidVerificationCode;
    public static String emptyMandatoryField;
    public static String emptyGender;

    /**
     * Keyed by field type. A null value means the field is valid; a non-null value is the message
     * to show. A type appears only after it gets a watcher, reports a result, or is marked valid.
     */
    public Map<BratanorFieldType, String> fieldErrors = new HashMap<>();
    public Context context;

    // Validators
    public PhoneNumberValidator phoneNumberValidator;
    public EmailValidator emailValidator;
    public PostalCodeValidator postalCodeValidator;
    public NameValidator firstNameValidator;
    public NameValidator lastNameValidator;
    /**
     * Private and created lazily by getBirthDateValidator, unlike the validators built in
     * initHelpers.
     */
    private BirthDateValidator birthDateValidator;
    public VerificationCodeValidator verificationCodeValidator;
    public MandatoryFieldValidator mandatoryFieldValidator;
    public BratanorTextWatcher bratanorTextWatcher;
    /**
     * Read only when the birth date validator is first built. A value of 0 leaves the lesser-age
     * message unformatted.
     */
    public int minimumAge;
    /**
     * The last form validity sent to the listener. updateFormValidity calls back only when this
     * changes, unless forced. It starts false, so the first recount that finds no errors reports
     * true.
     */
    public boolean allFieldsValid;

    public TextChangeHelper textChangeHelper;

    public String birthDate;

    /**
     * minimumAge stays 0 and birthDate stays null, so getBirthDateValidator never formats the
     * lesser-age message for this helper.
     */
    public BratanorFieldHelper(Context context) {
        initialize(context);
    }

    /**
     * The first getBirthDateValidator call captures both values. With minimumAge 18 and a
     * non-empty birthDate, that call also formats the lesser-age message.
     */
    public BratanorFieldHelper(String birthDate, int minimumAge, Context context) {
        this.birthDate = birthDate;
        this.minimumAge = minimumAge;

        initialize(context);
    }

    public final void updateFormValidity(boolean forceRefresh) {
        boolean valid = true;
        // Any non-null message makes the form invalid. An empty map counts as valid.
        for (Map.Entry<BratanorFieldType, String> fieldError : fieldErrors.entrySet()) {
            if (!valid || fieldError.getValue() != null) {
                valid = false;
            }
        }
        // forceRefresh resends the current state even when it has not changed, as requestUpdate
        // and markFieldValid need.
        if (allFieldsValid != valid || forceRefresh) {
            allFieldsValid = valid;
            textChangeHelper.onFormValidityChanged(valid);
        }
    }

    /**
     * These messages are static, so each call overwrites them for every instance; the BratanorError
     * entries below are updated from them, which is why they are loaded first.
     */
    public final void initialize(Context context) {
        // initHelpers builds new validators, so calling initialize again replaces any validator
        // handed out or configured before, such as the postal code optional flag.
        this.context = context;
        initHelpers();

        //General strings
        isoDateFormat = context.getString(R.string.api_iso_date_format);

        //Birthdate error messages
        invalidBirthDate = context.getString(R.string.invalid_birthdate);
        emptyBirthDate = context.getString(R.string.empty_birthdate);
        inNineteenthHundredRange = context.getString(R.string.invalid_birthdate);


        //Phone error messages
        emptyPhoneNumber = context.getString(R.string.empty_phone_number);
        missingCountryCode = context.getString(R.string.phone_number_short);
        invalidPhoneNumber = context.getString(R.string.phone_number_short);
        charactersNotAllowed = context.getString(R.string.characters_not_allowed_phone_error);

        //Postal code error messages
        emptyPostalCode = context.getString(R.string.empty_postal_code);
        invalidPostalCode = context.getString(R.string.invalid_postal_code);

        //First name error messages
        emptyFirstName = context.getString(R.string.empty_first_name);
        invalidFirstName = context.getString(R.string.invalid_first_name);

        //Last name error messages
        invalidLastName = context.getString(R.string.invalid_last_name);
        emptyLastName = context.getString(R.string.empty_last_name);

        //Email  error messages
        emptyEmail = context.getString(R.string.empty_email);
        invalidEmail = context.getString(R.string.invalid_email);
        exampleDate = context.getString(R.string.example_date);

        //Verification code error messages
        invalidVerificationCode = context.getString(R.string.invalid_verification_code);

        //Mandatory field error messages
        emptyMandatoryField = context.getString(R.string.empty_mandatory_field_error);

        //Gender  error messages
        emptyGender = context.getString(R.string.empty_gender);

        // Map of errorCode : message
        BratanorError.InvalidBirthDate.updateError(BratanorError.InvalidBirthDate.getCode(), invalidBirthDate);
        // lesserAge is not loaded here. Because it is static, it holds null until some helper's
        // getBirthDateValidator has formatted it, and after that it holds the last text formatted.
        BratanorError.LesserAge.updateError(BratanorError.LesserAge.getCode(), lesserAge);
        BratanorError.EmptyBirthDate.updateError(BratanorError.EmptyBirthDate.getCode(), emptyBirthDate);
        BratanorError.inNineteenthHundredRange.updateError(BratanorError.inNineteenthHundredRange.getCode(), inNineteenthHundredRange);
        BratanorError.EmptyPhoneNumber.updateError(BratanorError.EmptyPhoneNumber.getCode(), emptyPhoneNumber);
        BratanorError.InvalidPhoneNumber.updateError(BratanorError.InvalidPhoneNumber.getCode(), invalidPhoneNumber);
        BratanorError.MissingCountryCode.updateError(BratanorError.MissingCountryCode.getCode(), missingCountryCode);
        BratanorError.CharactersNotAllowed.updateError(BratanorError.CharactersNotAllowed.getCode(), charactersNotAllowed);
        BratanorError.EmptyPostalCode.updateError(BratanorError.EmptyPostalCode.getCode(), emptyPostalCode);
        BratanorError.InvalidPostalCode.updateError(BratanorError.InvalidPostalCode.getCode(), invalidPostalCode);
        BratanorError.EmptyFirstName.updateError(BratanorError.EmptyFirstName.getCode(), emptyFirstName);
        BratanorError.InvalidFirstName.updateError(BratanorError.InvalidFirstName.getCode(), invalidFirstName);
        BratanorError.EmptyLastName.updateError(BratanorError.EmptyLastName.getCode(), emptyLastName);
        BratanorError.InvalidLastName.updateError(BratanorError.InvalidLastName.getCode(), invalidLastName);
        BratanorError.EmptyEmail.updateError(BratanorError.EmptyEmail.getCode(), emptyEmail);
        BratanorError.InvalidEmail.updateError(BratanorError.InvalidEmail.getCode(), invalidEmail);
        BratanorError.InvalidVerificationCode.updateError(BratanorError.InvalidVerificationCode.getCode(), invalidVerificationCode);
        BratanorError.EmptyMandatoryField.updateError(BratanorError.EmptyMandatoryField.getCode(), emptyMandatoryField);
        BratanorError.EmptyGender.updateError(BratanorError.EmptyGender.getCode(), emptyGender);
    }

    public BirthDateValidator getBirthDateValidator() {
        // Built once. Later changes to minimumAge or birthDate do not reach the cached validator.
        if (birthDateValidator == null) {
            birthDateValidator = new BirthDateValidator(minimumAge, birthDate, context);
            // Only change if argument is really valid
            if (minimumAge != 0 && !Strings.isNullOrEmpty(birthDate)) {
                // Format lesser age error message
                lesserAge = String.format(context.getString(R.string.lesser_age), Integer.toString(minimumAge));
                // For example, minimumAge 18 puts "18" into the lesser_age format. The entry is
                // refreshed here because initialize ran before the age text existed.
                BratanorError.LesserAge.updateError(BratanorError.LesserAge.getCode(), lesserAge);
            }
        }
        return birthDateValidator;
    }

    public EmailValidator getEmailValidator() {
        return emailValidator;
    }

    /**
     * @param type        BratanorFieldType of the field
     * @param validator   BratanorFieldTypeValidator based on the type
     *                    param provided
     * @param isOptional  Whether the field starts as valid instead of
     *                    being reported as empty upon creation
     */
    public TextWatcher getFieldTextWatcher(BratanorFieldType type, AbstractBratanorFieldValidator validator, boolean isOptional) {
        validator.setFieldType(type);

        // A required field starts with its empty-field message as its error, so the form stays
        // invalid until the watcher reports the field valid.
        if (!isOptional) {
            String emptyErrorCode;
            switch (type) {
                case EMAIL:
                    emptyErrorCode = emptyEmail;
                    break;
                case PHONE_NUMBER:
                    emptyErrorCode = emptyPhoneNumber;
                    break;
                case POSTAL_CODE:
                    emptyErrorCode = emptyPostalCode;
                    break;
                case FIRST_NAME:
                    emptyErrorCode = emptyFirstName;
                    break;
                case LAST_NAME:
                    emptyErrorCode = emptyLastName;
                    break;
                case BIRTH_DATE:
                    emptyErrorCode = emptyBirthDate;
                    break;
                case GENDER:
                    emptyErrorCode = emptyGender;
                    break;
                case VERIFICATION_CODE:
                    // Verification code fields use their invalid message as the empty
                    // error, since they have no separate empty one.
                    emptyErrorCode = invalidVerificationCode;
                    break;
                default:
                    emptyErrorCode = emptyMandatoryField;
                    break;
            }

            // The listener hears the starting error at once, before the watcher is built.
            textChangeHelper.onFieldError(type, emptyErrorCode);
            // put replaces any entry for the same type, so registering a type twice keeps only the
            // latest starting state.
            fieldErrors.put(type, emptyErrorCode);
        } else {
            fieldErrors.put(type, null);
        }

        // Only the most recently created watcher is kept in bratanorTextWatcher; earlier ones still
        // report back to this helper.
        bratanorTextWatcher = new BratanorTextWatcher(type, validator);
        // The watcher is given this helper, so its results arrive in onFieldError and onFieldValid
        // below.
        bratanorTextWatcher.setTextChangeHelper(this);
        // Not forced: the listener hears form validity only if this field's starting state changed
        // it. For example, the first required field turns a valid form invalid.
        updateFormValidity(false);
        return bratanorTextWatcher;
    }

    public NameValidator getFirstNameValidator() {
        return firstNameValidator;
    }

    public NameValidator getLastNameValidator() {
        return lastNameValidator;
    }

    public MandatoryFieldValidator getMandatoryFieldValidator() {
        return mandatoryFieldValidator;
    }

    public PhoneNumberValidator getPhoneNumberValidator() {
        return phoneNumberValidator;
    }

    public PostalCodeValidator getPostalCodeValidator(boolean isOptional) {
        // This is one shared instance, so the flag from the last call applies to every field that
        // uses this validator.
        postalCodeValidator.setIsOptional(isOptional);
        return postalCodeValidator;
    }

    public VerificationCodeValidator getVerificationCodeValidator() {
        return verificationCodeValidator;
    }

    public void initHelpers() {
        emailValidator = new EmailValidator();
        postalCodeValidator = new PostalCodeValidator();
        phoneNumberValidator = new PhoneNumberValidator();
        firstNameValidator = new NameValidator();
        lastNameValidator = new NameValidator();
        verificationCodeValidator = new VerificationCodeValidator();
        mandatoryFieldValidator = new MandatoryFieldValidator();
    }

    public Boolean isFieldValid(BratanorFieldType type) {
        // A type with no entry also counts as valid, because get returns null for it.
        return fieldErrors.get(type) == null;
    }

    /**
     * Set field as valid
     *
     * @param type BratanorFieldType
     */
    public void markFieldValid(BratanorFieldType type) {
        fieldErrors.put(type, null);
        // Forced, so the listener always receives the form validity, but no onFieldValid is sent
        // for the field itself.
        updateFormValidity(true);
    }

    @Override
    public void onFieldError(BratanorFieldType type, String error) {
        fieldErrors.put(type, error);
        // Form validity is recomputed before the field event is forwarded, so when validity
        // changes the listener gets onFormValidityChanged first.
        updateFormValidity(false);
        textChangeHelper.onFieldError(type, error);
    }

    @Override
    public void onFieldValid(BratanorFieldType type) {
        fieldErrors.put(type, null);
        updateFormValidity(false);
        textChangeHelper.onFieldValid(type);
    }

    /**
     * Method used to request the updates for the current field helper
     */
    public void requestUpdate() {
        // Replays each stored field state in HashMap order, which need not match the order in
        // which fields were registered.
        for (Map.Entry<BratanorFieldType, String> fieldError : fieldErrors.entrySet()) {
            if (fieldError.getValue() == null) {
                textChangeHelper.onFieldValid(fieldError.getKey());
            } else {
                textChangeHelper.onFieldError(fieldError.getKey(), fieldError.getValue());
            }
        }
        updateFormValidity(true);
    }

    /**
     * The cached flag decides whether the next unforced updateFormValidity call reports. Setting
     * it opposite to the real state makes that call fire.
     */
    public void setAllFieldsValid(boolean allFieldsValid) {
        this.allFieldsValid = allFieldsValid;
    }

    public void setTextChangeHelper(TextChangeHelper textChangeHelper) {
        this.textChangeHelper = textChangeHelper;
    }

    /**
     * The outer listener, set through setTextChangeHelper. It receives each field's error or valid
     * event and every change in overall form validity.
     */
    public interface TextChangeHelper {
        void onFieldError(BratanorFieldType type, String error);

        void onFieldValid(BratanorFieldType type);

        void onFormValidityChanged(boolean isValid);

    }
}
