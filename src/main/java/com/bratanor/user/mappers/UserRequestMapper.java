/*
 * Turns a user into a string map of request parameters. communityId and userToken are always put,
 * even when null, while updated is added only when present.
 */
package com.bratanor.user.mappers;

import com.google.common.collect.Maps;
import com.bratanor.hyperinutils.mappers.PropertyMapper;
import com.bratanor.user.interfaces.CommonUserI;

import java.util.Map;

public class UserRequestMapper implements PropertyMapper<CommonUserI> {

    @Override public Map<String, String> mapBean(CommonUserI user) {
        Map<String, String> result = Maps.newHashMap();
        result.put("communityId", user.getCommunityId());
        result.put("userToken", user.getUserToken());
        if (user.getUpdated() != null) {
            result.put("updated", user.getUpdated());
        }
        return result;
    }
}
