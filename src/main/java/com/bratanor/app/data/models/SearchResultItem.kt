package com.bratanor.app.data.models

import androidx.annotation.Keep
import com.bratanor.hyperinutils.models.Offer
import com.bratanor.hyperinutils.models.Store

/**
 * The stores and offers that matched one search.
 */
@Keep
data class SearchResultItem(val stores: MutableList<Store> = mutableListOf(), val offers: MutableList<Offer> = mutableListOf())

/**
 * The search endpoint's answer: its results under the JSON key "searchResults".
 */
@Keep
class SearchRequestResponse(val searchResults: SearchResultItem)
