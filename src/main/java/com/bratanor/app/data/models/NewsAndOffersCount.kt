package com.bratanor.app.data.models

import androidx.annotation.Keep

/**
 * Responses of the newscount and offercount endpoints: how many news and offers came since the
 * date sent with the request.
 */
class NewsAndOffersCount {

    @Keep
    data class NewsCount(val count: Int)

    @Keep
    data class OffersCount(val offersCount: Int)
}
