/*
 * Builds POST parameters from any user type. It first fills a flat string map with the shared
 * fields. ListStringMapper then converts that map into a map of string lists. Subclasses choose
 * the concrete user type.
 */
package com.bratanor.user.mappers

import com.bratanor.hyperinutils.helpers.PhoneNumberValidator
import com.bratanor.hyperinutils.mappers.ListStringMapper
import com.bratanor.hyperinutils.mappers.PostParamsMapper
import com.bratanor.user.interfaces.CommonUserI

abstract class CommonUserMapper<T : CommonUserI> : PostParamsMapper<T> {

    override fun mapBean(user: T): Map<String, List<String>> {
        // Both maps live in the companion object, so every call replaces the shared instances that
        // any other caller would also see.
        map = mutableMapOf()
        userMap = mutableMapOf()

        map.put("firstName", user.firstName.orEmpty())
        map.put("lastName", user.lastName.orEmpty())
        map.put(
            "phoneNumber",
            PhoneNumberValidator.getFormattedPhoneNumber(user.phoneNumber)
        )
        map.put("emailAddress", user.emailAddress.orEmpty())
        map.put("termsOfServiceAccepted", user.termsOfServiceAccepted.toString())
        map.put("platform", PLATFORM)

        // Token and community id are sent only when set, while names and email fall back to empty
        // strings.
        user.userToken?.let { map.put("userToken", it) }
        user.communityId?.let { map.put("communityId", it) }

        userMap.putAll(ListStringMapper().map(map).mapValues { it.value.toMutableList() })
        return userMap
    }

    companion object {
        lateinit var userMap: MutableMap<String, List<String>>
        lateinit var map: MutableMap<String, String>
        @JvmStatic
        var PLATFORM: String = "ANDROID"
    }
}
