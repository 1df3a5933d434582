/*
 * Extends the CalveLin user mapping with plate and referral fields. After the superclass runs,
 * non-empty community values are written into CommonUserMapper.map, converted by ListStringMapper,
 * merged into CommonUserMapper.userMap, and that map is returned.
 */
package com.bratanor.citycon.community.mappers

import com.bratanor.calveLin.mappers.CalveLinUserMapper
import com.bratanor.hyperinutils.mappers.ListStringMapper
import com.bratanor.user.interfaces.CommunityUserI
import com.bratanor.user.mappers.CommonUserMapper

class CommunityUserMapper: CalveLinUserMapper<CommunityUserI>() {
    override fun mapBean(user: CommunityUserI) : Map<String, List<String>> {
        super.mapBean(user)
        // user.registerPlate return String?. isNotEmpty doesn't accept String?
        if (!user.registerPlate.isNullOrEmpty()) {
            CommonUserMapper.map["registerPlate"] = user.registerPlate!!
            // A null verified flag counts as unverified, so "false" is stored; each ownership flag
            // is only written when its plate is present.
            CommonUserMapper.map["licensePlateOwnershipAccepted"] = (user.registerPlateVerified == true).toString()
        }
        if (!user.secondRegisterPlate.isNullOrEmpty()) {
            CommonUserMapper.map["secondRegisterPlate"] = user.secondRegisterPlate!!
            CommonUserMapper.map["secondLicensePlateOwnershipAccepted"] = (user.secondRegisterPlateVerified == true).toString()
        }
        if (!user.referralCode.isNullOrEmpty()) {
            CommonUserMapper.map["referralCode"] = user.referralCode!!
        }
        CommonUserMapper.userMap.putAll(ListStringMapper().map(CommonUserMapper.map))
        return CommonUserMapper.userMap
    }
}
