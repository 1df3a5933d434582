package com.bratanor.calveLin.mappers

import com.bratanor.hyperinutils.mappers.Mapper
import com.bratanor.hyperinutils.models.CouponDto
import com.bratanor.hyperinutils.models.CouponEntity

class CouponMapper: Mapper<CouponDto, CouponEntity>{
    override fun map(model: CouponDto): CouponEntity {
        return CouponEntity (
                id = model.id,
                title = model.title,
                couponImage = model.couponImage,
                description = model.description,
                termsAndConditions = model.termsAndConditions ?: "",
                maxUse = model.maxUse ?: 0,
                maxUserUse = model.maxUserUse,
                type = model.type,
                availableRedeemCount = model.availableRedeemCount ?: 0,
                availableUserRedeemCount = model.availableUserRedeemCount,
                storeId = model.storeId,
                storeName = model.storeName,
                storeSpaceCode = model.storeSpaceCode,
                validity = ValidityMapper().map(model.validity)
        )
    }
}
