/*
 * Plain request holding an email address, phone number, PIN code and login flag. The nested
 * Builder collects values through chained calls, and build copies them into a new request. Strings
 * that were not set stay null, and the flag stays false unless login() was called.
 */
package com.bratanor.user.request;

public class VerificationRequest {

    public String emailAddress;
    public String phoneNumber;
    public String pinCode;
    public boolean login;

    public VerificationRequest() { }

    public String getEmailAddress() { return emailAddress; }

    public String getPhoneNumber() { return phoneNumber; }

    public String getPinCode() { return pinCode; }

    public boolean isLogin() { return login; }

    public static class Builder {
        public String emailAddress;
        public String phoneNumber;
        public String pinCode;
        public boolean login;

        public Builder emailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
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
         * There is no call that sets the flag back to false; a builder that never calls this
         * yields false.
         */
        public Builder login() {
            this.login = true;
            return this;
        }

        /**
         * Each call returns a new, separate request, so one builder can produce several requests.
         */
        public VerificationRequest build() {
            VerificationRequest verificationRequest = new VerificationRequest();
            verificationRequest.emailAddress = emailAddress;
            verificationRequest.phoneNumber = phoneNumber;
            verificationRequest.pinCode = pinCode;
            verificationRequest.login = login;
            return verificationRequest;
        }
    }
}
