/*
 * Wraps three user-document HTTP calls around BratanorDataLoader's builder: fetching a community's
 * documents, fetching the shopping-center documents and posting the IDs of accepted documents.
 * Each call builds its URL from CommonUserBratanorURL, attaches the API key and, for the community
 * calls, the user token. It then forwards the parsed response or the Volley error to the callbacks
 * the caller passed in. Both helpers are lazy, so neither is obtained until the first request is
 * made.
 */
package com.bratanor.user.data

import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.Response
import com.bratanor.bratanor_network.api.BratanorDataLoader
import com.bratanor.user.model.UserDocumentRequestEntity
import com.bratanor.user.model.UserDocumentsDto
import com.bratanor.user.model.UserDocumentsRequestBody

class UserDocumentsWebservice(private val context: Context) {
    /**
     * Both singletons are fetched with the application context rather than the given Context, so
     * they do not hold a reference to an Activity.
     */
    private val commonUserUrl by lazy { CommonUserBratanorURL.getInstance(context.applicationContext) }
    private val bratanorDataLoader by lazy { BratanorDataLoader.getInstance(context.applicationContext) }

    fun getUserDocumentsData(communityId: String, userToken: String, successListener: (UserDocumentsDto) -> Unit, errorListener: Response.ErrorListener) {

        val userDocumentsUrl = commonUserUrl.userDocuments(communityId)

        // The response JSON is parsed into UserDocumentsDto; the body type is Any because this GET
        // passes no body object.
        BratanorDataLoader.Builder<UserDocumentsDto, Any>(bratanorDataLoader, Request.Method.GET, userDocumentsUrl, serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
                .awsAuthentication(commonUserUrl.apiKey)
                .addUserTokenAuthentication(userToken)
                .response(UserDocumentsDto::class.java, Response.Listener<UserDocumentsDto> { response -> successListener(response) })
                .errorListener(Response.ErrorListener { errorListener.onErrorResponse(it) })
                .request()
    }

    /**
     * Unlike getUserDocumentsData, this takes no community ID or token, and the request carries
     * only the API key.
     */
    fun getShoppingCenterUserDocumentsData(successListener: (UserDocumentsDto) -> Unit, errorListener: Response.ErrorListener) {

        val userDocumentsUrl = commonUserUrl.shoppingCenterUserDocuments()

        BratanorDataLoader.Builder<UserDocumentsDto, Any>(bratanorDataLoader, Request.Method.GET, userDocumentsUrl, serializationType = BratanorDataLoader.Builder.SerializationType.JSON)
                .awsAuthentication(commonUserUrl.apiKey)
                .response(UserDocumentsDto::class.java, Response.Listener<UserDocumentsDto> { response -> successListener(response) })
                .errorListener(Response.ErrorListener { errorListener.onErrorResponse(it) })
                .request()
    }

    fun acceptUserDocumentsData(acceptedIds: List<Long>, communityId: String, userToken: String, successListener: (String) -> Unit, errorListener: Response.ErrorListener) {

        // Each ID becomes its own entity, so [3, 7] produces a body with two entries; an empty
        // list still sends a body with an empty list.
        val requestList = acceptedIds.map { UserDocumentRequestEntity(it) }
        val userAcceptanceStatusRequest = UserDocumentsRequestBody(requestList)

        // The POST goes to the same community URL that getUserDocumentsData reads from.
        val userDocumentsUrl = commonUserUrl.userDocuments(communityId)

        // The reply is handed back as a plain String rather than parsed into a DTO.
        BratanorDataLoader.Builder<String, UserDocumentsRequestBody>(bratanorDataLoader, Request.Method.POST, userDocumentsUrl, serializationType = BratanorDataLoader.Builder.SerializationType.JSON, bodyObject = userAcceptanceStatusRequest)
                .awsAuthentication(commonUserUrl.apiKey)
                .addUserTokenAuthentication(userToken)
                .response(String::class.java, Response.Listener<String> {
                    // The ID list is logged through List.toString, for example "Documents [3, 7]
                    // acceptance status sent".
                    Log.d("UserDocuments", "Documents $acceptedIds acceptance status sent")
                    successListener(it)
                })
                .errorListener(Response.ErrorListener {
                    Log.e("UserDocuments", "Documents $acceptedIds acceptance status sent failed")
                    errorListener.onErrorResponse(it)
                })
                .request()
    }
}
