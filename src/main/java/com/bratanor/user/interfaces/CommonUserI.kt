/*
 * Declares the user contract shared by the other user interfaces. It holds mutable profile and
 * session properties, plus read-only names derived from them. Every implementation must also be
 * Parcelable.
 */
package com.bratanor.user.interfaces

import android.os.Parcelable
import com.bratanor.hyperinutils.models.Store
import org.apache.commons.lang3.text.WordUtils

interface CommonUserI
    :
    CommonUserInterface,
    Parcelable {

    var phoneNumber: String?
    var firstName: String?
    var lastName: String?
    var emailAddress: String?
    var loggedIn: Boolean
    var communityId: String?
    var userToken: String?
    var termsOfServiceAccepted: Boolean?
    var termsOfServiceAcceptedDate: String?
    var personnelUser: Boolean?
    var stores: MutableList<Store>
    var updated: String?

    val capitalizedFullName: String
        get() = WordUtils.capitalizeFully(fullName)

    val fullName: String
        get() = "$firstName $lastName"

    // Takes the first store's name, or an empty string when the list is empty.
    val storeName: String
        get() = stores.firstOrNull()?.name ?: ""
}
