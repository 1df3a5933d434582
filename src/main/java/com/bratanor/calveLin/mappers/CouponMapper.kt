/*
 * Converts a coupon DTO into a CouponEntity. It fills null limits and terms with defaults, reads
 * the image and store details through DTO methods, and hands validity to ValidityMapper.
 */
package com.bratanor.calveLin.mappers

import com.bratanor.hyperinutils.mappers.Mapper
import com.bratanor.hyperinutils.models.CouponDto
import com.bratanor.hyperinutils.models.CouponEntity

class CouponMapper: Mapper<CouponDto, CouponEntity>{
    override fun map(model: CouponDto): CouponEntity {
        // Null maxUse and availableRedeemCount become 0 and null terms become "". maxUserUse and
        // availableUserRedeemCount are passed through unchanged.
        return CouponEntity (
                id = model.id,
                title = model.title,
                imageUrl = model.getCouponImage(),
                description = model.description,
                termsAndConditions = model.termsAndConditions ?: "",
                maxUse = model.maxUse ?: 0,
                maxUserUse = model.maxUserUse,
                type = model.type,
                availableRedeemCount = model.availableRedeemCount ?: 0,
                availableUserRedeemCount = model.availableUserRedeemCount,
                storeId = model.getStoreId(),
                storeName = model.getStoreName(),
                storeSpaceCode = model.getStoreSpaceCode(),
                validity = ValidityMapper().map(model.validity)
        )
    }
}
