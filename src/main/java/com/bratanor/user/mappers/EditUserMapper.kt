/*
 * Flattens a User into one string-valued parameter map for editing. Optional fields that are null
 * are left out rather than sent empty. Only community id, user token and platform are always
 * present, and the first two default to empty strings.
 */
package com.bratanor.user.mappers

import com.bratanor.hyperinutils.helpers.PhoneNumberValidator
import com.bratanor.user.model.User

/**
 * Maps the fields of a [User] to string parameters for editing the user.
 */
object EditUserMapper {

    @JvmStatic
    fun mapUser(user: User): Map<String, String> {
        val map = mutableMapOf<String, String>()

        map.put("communityId", user.communityId.orEmpty())
        map.put("userToken", user.userToken.orEmpty())

        user.firstName?.let { map.put("firstName", it) }
        user.lastName?.let { map.put("lastName", it) }
        // The phone number is added only when formatting returns a non-null value.
        user.phoneNumber?.let { PhoneNumberValidator.getFormattedPhoneNumber(it)?.let { map.put("phoneNumber", it) } }
        user.emailAddress?.let { map.put("emailAddress", it) }

        putBoolean(map, "termsOfServiceAccepted", user.termsOfServiceAccepted)

        map.put("platform", CommonUserMapper.PLATFORM)

        user.postalCode?.let { map.put("postalCode", it) }
        user.dateOfBirth?.let { map.put("dateOfBirth", it) }

        putBoolean(map, "privacyPolicyAccepted", user.privacyPolicyAccepted)
        putBoolean(map, "smsSendingAccepted", user.smsSendingAccepted)
        putBoolean(map, "emailSendingAccepted", user.emailSendingAccepted)

        user.newEmailAddress?.let { map.put("newEmailAddress", it) }
        user.gender?.let { map.put("gender", it) }

        // Uses the default ", " separator, so keys a and b become "a, b". An empty list yields an
        // empty string, and the parameter is then skipped.
        val contentPreferences = user.communityPreferences.joinToString(transform = { it.key.toString() })
        if (contentPreferences.isNotEmpty()) {
            map.put("contentPreferences", contentPreferences)
        }

        // Birth years are joined the same way, for example 2010 and 2014 give "2010, 2014".
        val childrenBirthYears = user.children.joinToString(transform = { it.yearOfBirth.toString() })
        if (childrenBirthYears.isNotEmpty()) {
            map.put("childrenBirthYears", childrenBirthYears)
        }

        user.registerPlate?.let { map.put("registerPlate", it) }
        // The ownership flag is sent only for a non-empty plate, although an empty plate string is
        // itself still added.
        if (!user.registerPlate.isNullOrEmpty()) {
            putBoolean(map, "licensePlateOwnershipAccepted", user.registerPlateVerified)
        }

        user.secondRegisterPlate?.let { map.put("secondRegisterPlate", it) }
        if (!user.secondRegisterPlate.isNullOrEmpty()) {
            putBoolean(map, "secondLicensePlateOwnershipAccepted", user.secondRegisterPlateVerified)
        }

        user.referralCode?.let { map.put("referralCode", it) }

        return map
    }

    /**
     * A null value is skipped, and otherwise the value is stored as "true" or "false".
     */
    fun putBoolean(map: MutableMap<String, String>, key: String, value: Boolean?) {
        value?.let { map.put(key, it.toString()) }
    }
}
