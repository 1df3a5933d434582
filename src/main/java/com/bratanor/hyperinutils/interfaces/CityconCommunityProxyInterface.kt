/*
 * Exposes the community login state, the membership and parking fragments, and the parking plate
 * text.
 */
package com.bratanor.hyperinutils.interfaces

import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment

interface CityconCommunityProxyInterface {
    fun isCommunityUserLoggedIn(): Boolean
    val myMembershipFragment: DefaultBratanorFragment
    val parkingView: DefaultBratanorFragment
    val parkingPlate: String
}
