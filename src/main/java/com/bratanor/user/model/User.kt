/*
 * Defines the user record that is stored as the single Room row in the "user" table, sent between
 * Android components as a Parcelable, and read from JSON by Gson. Every profile value lives in the
 * primary constructor, so copy(), equals() and parcelling all work on those values. The
 * no-argument constructor builds a user with null fields, false flags and empty lists. update()
 * copies another user's values into this instance in place.
 */
package com.bratanor.user.model

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.bratanor.hyperinutils.db.Converters
import com.bratanor.hyperinutils.models.Store
import com.bratanor.user.db.UserConverters
import com.bratanor.user.interfaces.CalveLinUserI
import com.bratanor.user.interfaces.CommonUserI
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.interfaces.IntranetUserI
import com.bratanor.user.interfaces.LoyaltyUserI
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Room stores the list and Date fields through the listed converters, and Parcelize writes only
 * the primary-constructor properties into the parcel.
 */
@Parcelize
@Entity(tableName = "user")
@TypeConverters(
    Converters.StoreList::class,
    UserConverters.ContentPreferenceList::class,
    UserConverters.ChildrenList::class,
    Converters.DateConverter::class,
    Converters.ConsentDocuments::class
)
/**
 * Keeping the class and its field names stops shrinking from renaming them, because Gson matches
 * JSON keys by field name.
 */
@Keep
data class User(
        override var communityId: String?,
        override var userToken: String?,
        override var firstName: String?,
        override var lastName: String?,
        override var emailAddress: String?,
        override var phoneNumber: String?,
        override var termsOfServiceAccepted: Boolean?,
        override var termsOfServiceAcceptedDate: String?,
        override var personnelUser: Boolean?,
        override var stores: MutableList<Store>,
        override var loggedIn: Boolean,
        override var postalCode: String?,
        override var dateOfBirth: String?,
        override var joinedDate: Date?,
        override var smsSendingAccepted: Boolean?,
        override var smsSendingAcceptedDate: String?,
        override var emailSendingAccepted: Boolean?,
        override var emailSendingAcceptedDate: String?,
        override var gender: String?,
        override var privacyPolicyAccepted: Boolean?,
        @Ignore
        override var newEmailAddress: String?,
        @SerializedName(value = "contentPreferences")
        override var communityPreferences: MutableList<CommunityPreference>,
        @SerializedName(value = "children")
        override var children: MutableList<Child>,
        override var referralCode: String?,
        override var registerPlate: String?,
        override var secondRegisterPlate: String?,
        override var registerPlateVerified: Boolean?,
        override var secondRegisterPlateVerified: Boolean?,
        override var ageLimitAccepted: Boolean,
        override var updated: String?,
        override var consentDocumentsAccepted: List<Long>
) : BaseObservable(), CommonUserI, CalveLinUserI, CommunityUserI, LoyaltyUserI, IntranetUserI, Parcelable {
    // The key is declared outside the constructor, so copy(), equals(), hashCode() and the parcel
    // all ignore it. Every instance starts with the key 1, so saving two users without changing
    // dbId targets the same row.
    @PrimaryKey
    var dbId: Int = 1

    // No-argument constructor with empty lists and unset values
    constructor() : this(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            arrayListOf(),
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            arrayListOf(),
            arrayListOf(),
            null,
            null,
            null,
            null,
            null,
            false,
            null,
            arrayListOf()
    )

    // The copy is shallow: its lists are the same objects as this user's lists. Its dbId is reset
    // to the default of 1.
    override fun userCopy(): CommunityUserI = copy()

    // Only the listed fields are overwritten. loggedIn, newEmailAddress, referralCode and dbId
    // keep this instance's values, so a refreshed profile does not change the login state or the
    // row key.
    fun update(user: User) {
        emailAddress = user.emailAddress
        firstName = user.firstName
        lastName = user.lastName
        phoneNumber = user.phoneNumber
        termsOfServiceAccepted = user.termsOfServiceAccepted
        termsOfServiceAcceptedDate = user.termsOfServiceAcceptedDate
        communityId = user.communityId
        userToken = user.userToken
        personnelUser = user.personnelUser
        // The list is assigned by reference, not copied, so later changes to it show up in both
        // users. The same holds for communityPreferences, children and consentDocumentsAccepted.
        stores = user.stores
        updated = user.updated
        postalCode = user.postalCode
        dateOfBirth = user.dateOfBirth
        joinedDate = user.joinedDate
        smsSendingAccepted = user.smsSendingAccepted
        smsSendingAcceptedDate = user.smsSendingAcceptedDate
        emailSendingAccepted = user.emailSendingAccepted
        emailSendingAcceptedDate = user.emailSendingAcceptedDate
        gender = user.gender
        privacyPolicyAccepted = user.privacyPolicyAccepted
        communityPreferences = user.communityPreferences
        registerPlate = user.registerPlate
        secondRegisterPlate = user.secondRegisterPlate
        registerPlateVerified = user.registerPlateVerified
        secondRegisterPlateVerified = user.secondRegisterPlateVerified
        children = user.children
        ageLimitAccepted = user.ageLimitAccepted
        consentDocumentsAccepted = user.consentDocumentsAccepted
    }
}
