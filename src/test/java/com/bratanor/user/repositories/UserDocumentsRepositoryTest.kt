package com.bratanor.user.repositories

import com.bratanor.calveLin.repositories.CouponRepository
import com.bratanor.hyperinutils.data.response.ApiErrorEntity
import com.bratanor.hyperinutils.data.response.LoyaltyTermNotApprovedError
import com.bratanor.user.MembersBackend
import com.bratanor.user.MembersBackend.await
import com.bratanor.user.model.UserDocumentEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Terms re-approval (loyalty-0005): the documents the member hasn't approved are listed (the
 * centre's documents without an approval among the member's), and once accepted the refused
 * request goes through.
 */
@RunWith(RobolectricTestRunner::class)
class UserDocumentsRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()

    init { MembersBackend.pointAt(app) }

    @Test
    fun unapprovedTermsAreListedAndAcceptingThemLiftsTheRefusal() {
        val bertil = MembersBackend.logIn(app, "+46709876543")
        val coupons = CouponRepository.getInstance(app)
        var refused: Pair<ApiErrorEntity, Boolean>? = null
        coupons.redeemCoupon("702", bertil.communityId!!, bertil.userToken!!, {}, { refused = it })
        assertTrue(await { refused }.first is LoyaltyTermNotApprovedError)

        val documents = UserDocumentsRepository.getInstance(app)
        var unapproved: List<UserDocumentEntity>? = null
        documents.getUnapprovedLoyaltyDocuments({ it.observeForever { list -> unapproved = list } }, { throw AssertionError(it) })
        assertEquals(listOf(801L), await { unapproved?.takeIf { it.isNotEmpty() } }.map { it.id })

        var accepted: String? = null
        documents.sendDocumentsApprovalStatus(listOf(801L), { accepted = it }, { throw AssertionError(it) })
        await { accepted }
        var redeemed: String? = null
        coupons.redeemCoupon("702", bertil.communityId!!, bertil.userToken!!, { redeemed = it }, { throw AssertionError(it.first) })
        await { redeemed }
    }
}
