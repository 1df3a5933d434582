/*
 * Carries the current phone number, a new phone number and a PIN code for a phone verification
 * step as plain strings. Callers fill it either directly through the public fields or through the
 * nested Builder, whose chained setters collect the values and whose build copies them into a new
 * instance.
 */
package com.bratanor.calveLin.helper;

public class PhoneNumberVerificationRequest {

    public String newPhoneNumber;
    public String phoneNumber;
    public String pinCode;

    public PhoneNumberVerificationRequest() {
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPinCode() {
        return pinCode;
    }

    public static class Builder {

        public String newPhoneNumber;
        public String phoneNumber;
        public String pinCode;

        public Builder newPhoneNumber(String newPhoneNumber) {
            this.newPhoneNumber = newPhoneNumber;
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder pinCode(String pinCode) {
            this.pinCode = pinCode;
            return this;
        }

        /**
         * Each call makes a fresh request from the builder's current values, so one builder can
         * produce several requests; values never set stay null.
         */
        public PhoneNumberVerificationRequest build() {
            PhoneNumberVerificationRequest request = new PhoneNumberVerificationRequest();
            request.phoneNumber = phoneNumber;
            request.newPhoneNumber = newPhoneNumber;
            request.pinCode = pinCode;
            return request;
        }
    }
}
