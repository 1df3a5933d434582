/*
 * Flattens a VerificationRequest into a string map of request properties for the platform's
 * PropertyMapper.
 */
package com.bratanor.user.mappers

import com.google.common.base.Strings
import com.bratanor.hyperinutils.mappers.PropertyMapper
import com.bratanor.user.request.VerificationRequest

class VerificationRequestMapper : PropertyMapper<VerificationRequest> {
    override fun mapBean(bean: VerificationRequest): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()

        // Optional fields are added only when non-null and non-empty, so absent keys stand for
        // missing values; the `!!` cannot throw after this check.
        if (!Strings.isNullOrEmpty(bean.emailAddress))
            map["emailAddress"] = bean.emailAddress!!
        if (!Strings.isNullOrEmpty(bean.phoneNumber))
            map["phoneNumber"] = bean.phoneNumber!!
        if (!Strings.isNullOrEmpty(bean.pinCode))
            map["pinCode"] = bean.pinCode!!
        // login and platform are always present, with login written as "true" or "false".
        map["login"] = if (bean.isLogin) "true" else "false"
        map["platform"] = CommonUserMapper.PLATFORM
        return map
    }
}
