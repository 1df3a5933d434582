package com.bratanor.user.interfaces

import java.util.Date

/**
 * Interface for user information that are valid for both community and loyalty
 * login.
 */
interface CalveLinUserI : CommonUserI {

    /**
     * Dates here are kept as strings in whatever format the backend sends; only joinedDate is a
     * parsed Date.
     */
    var dateOfBirth: String?
    var postalCode: String?
    var privacyPolicyAccepted: Boolean?
    // All boolean preferences represent if user can opt in to recieve information from companies or not
    var smsSendingAccepted: Boolean?
    var smsSendingAcceptedDate: String?
    var emailSendingAccepted: Boolean?
    var emailSendingAcceptedDate: String?
    var newEmailAddress: String?
    var gender: String?
    var consentDocumentsAccepted: List<Long>
    var joinedDate: Date?
}
