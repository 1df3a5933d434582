/*
 * Extends the common user mapping with this app's own profile fields. Each field goes into the
 * inherited working map as a string, and then the whole map is merged into the inherited userMap,
 * which is returned. Optional fields are left out when they are null or empty.
 */
package com.bratanor.calveLin.mappers

import com.bratanor.hyperinutils.mappers.ListStringMapper
import com.bratanor.user.interfaces.CalveLinUserI
import com.bratanor.user.mappers.CommonUserMapper

abstract class CalveLinUserMapper<T : CalveLinUserI> : CommonUserMapper<T>() {
    override fun mapBean(user: T): Map<String, List<String>> {
        // This must run first, because the lines below add to the inherited map and userMap after
        // it. Its return value is ignored.
        super.mapBean(user)
        // An empty postal code is skipped, as are newEmailAddress and gender below, so none of
        // these keys is ever stored with an empty value.
        user.postalCode?.run {
            if (this.isNotEmpty()) map["postalCode"] = this
        }
        // Unlike the other fields, this one is written every time, through a string template.
        map["dateOfBirth"] = "${user.dateOfBirth}"
        // The consent flags are stored as "true" or "false" text and are left out only when null.
        user.privacyPolicyAccepted?.let {
            map["privacyPolicyAccepted"] = it.toString()
        }
        user.smsSendingAccepted?.let {
            map["smsSendingAccepted"] = it.toString()
        }
        user.emailSendingAccepted?.let {
            map["emailSendingAccepted"] = it.toString()
        }
        user.newEmailAddress?.run {
            if (this.isNotEmpty()) map["newEmailAddress"] = this
        }
        user.gender?.run {
            if (this.isNotEmpty()) map["gender"] = this
        }

        // putAll replaces any key already in userMap, so the values set here win over entries with
        // the same key.
        userMap.putAll(ListStringMapper().map(map))
        return userMap
    }
}
