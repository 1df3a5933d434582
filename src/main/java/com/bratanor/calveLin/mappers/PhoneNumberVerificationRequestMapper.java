/*
 * Converts a PhoneNumberVerificationRequest into the string map that PropertyMapper expects, with
 * one entry per filled-in value.
 */
package com.bratanor.calveLin.mappers;

import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.bratanor.calveLin.helper.PhoneNumberVerificationRequest;
import com.bratanor.hyperinutils.helpers.PhoneNumberValidator;
import com.bratanor.hyperinutils.mappers.PropertyMapper;

import java.util.Map;

public class PhoneNumberVerificationRequestMapper implements PropertyMapper<PhoneNumberVerificationRequest> {

    public PhoneNumberVerificationRequestMapper() {
    }

    @Override
    public Map<String, String> mapBean(PhoneNumberVerificationRequest request) {
        // A null or empty value adds no key at all rather than an empty entry, so an empty request
        // yields an empty map; a null request fails with NullPointerException at the first getter.
        Map<String, String> map = Maps.newHashMap();
        if (!Strings.isNullOrEmpty(request.getNewPhoneNumber())) {
            // Only the new number is normalized through PhoneNumberValidator; phoneNumber and
            // pinCode are copied as given.
            map.put("newPhoneNumber", PhoneNumberValidator.getFormattedPhoneNumber(request.getNewPhoneNumber()));
        }
        if (!Strings.isNullOrEmpty(request.getPhoneNumber())) {
            map.put("phoneNumber", request.getPhoneNumber());
        }
        if (!Strings.isNullOrEmpty(request.getPinCode())) {
            map.put("pinCode", request.getPinCode());
        }
        return map;
    }
}
