package com.bratanor.user.data

import android.annotation.SuppressLint
import android.content.Context

import com.bratanor.hyperinutils.data.DefaultBratanorURL
import com.bratanor.hyperinutils.data.DefaultBratanorURL.Format.JSON

/**
 * The lint suppression is needed because the companion keeps one instance that holds the Context
 * passed in; callers here pass the application context.
 */
@SuppressLint("StaticFieldLeak")
open class CommonUserBratanorURL(context: Context) : DefaultBratanorURL(context) {

    fun editCommunityUser(): String = baseUrl() + "editcommunityuser" + queryParams(format = JSON)

    fun getUser() = baseUrl() + "communityuserinfo" + queryParams(format = JSON)

    /**
     * The false first argument to queryParams differs from the other endpoints; its meaning lies
     * in DefaultBratanorURL.
     */
    fun removeRegistrationToken(communityId: String, token: String) = baseUrl() +
        "removetoken" + queryParams(
        false,
        listOf(
            Pair("communityId", communityId),
            Pair("token", token)
        ),
        JSON
    )

    /**
     * type (optional): The type(s) of filtering to do on documents returned. Note that these document types
     * are represented as a comma-separated list of document types. Allowed values:
     * MOBILE_LOYALTY_TERMS, MOBILE_LOYALTY_PRIVACY_POLICY, MOBILE_LOYALTY_TERMS_AND_PRIVACY
     */
    fun shoppingCenterUserDocuments(): String {
        // joinToString(",") sends these as one comma-separated value, e.g.
        // "MOBILE_LOYALTY_TERMS,MOBILE_LOYALTY_PRIVACY_POLICY,MOBILE_LOYALTY_TERMS_AND_PRIVACY".
        val types = listOf(
            "MOBILE_LOYALTY_TERMS",
            "MOBILE_LOYALTY_PRIVACY_POLICY",
            "MOBILE_LOYALTY_TERMS_AND_PRIVACY"
        )
        // The type parameter is appended after queryParams, so the query string must already be
        // open when addParam runs.
        return baseUrl() + "shopping-center/" + shoppingCenterId + "/consent-documents" +
                queryParams(format = JSON) +
                addParam("type", types.joinToString(","))
    }

    /**
     * type (optional): The type(s) of filtering to do on documents returned. Note that these document types
     * are represented as a comma-separated list of document types. Allowed values:
     * MOBILE_LOYALTY_TERMS, MOBILE_LOYALTY_PRIVACY_POLICY, MOBILE_LOYALTY_TERMS_AND_PRIVACY
     */
    fun userDocuments(communityId: String): String {
        val types = listOf(
            "MOBILE_LOYALTY_TERMS",
            "MOBILE_LOYALTY_PRIVACY_POLICY",
            "MOBILE_LOYALTY_TERMS_AND_PRIVACY"
        )
        // communityId is concatenated into the path as given, with no encoding.
        return baseUrl() + "loyalty-users/" + communityId + "/consent-documents" +
                queryParams(format = JSON) +
                addParam("type", types.joinToString(","))
    }

    fun verification() = baseUrl() + "verification" + queryParams(format = JSON)

    fun verificationRequest() = baseUrl() + "verificationrequest" + queryParams(true, format = JSON)

    companion object {

        private lateinit var instance: CommonUserBratanorURL

        // The first caller's context is kept for the life of the process; later contexts are
        // ignored. The check and assignment are not synchronized.
        fun getInstance(context: Context): CommonUserBratanorURL {
            if (!Companion::instance.isInitialized)
                instance = CommonUserBratanorURL(context)

            return instance
        }
    }
}
