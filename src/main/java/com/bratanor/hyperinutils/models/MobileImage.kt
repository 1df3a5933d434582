/*
 * Holds one image record whose JSON "id" maps to mobileImageId, together with local download
 * state, and supplies a lazily created placeholder instance that all callers share.
 */
package com.bratanor.hyperinutils.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MobileImage @JvmOverloads constructor(var uid: Long? = null,
                                   @SerializedName("id")
                                   var mobileImageId: Long,
                                   var url: String,
                                   var type: ImageType,
                                   var imageDataId: Long,
                                   var active: Boolean,
                                   var downloadedImageDataId: Long? = null,
                                   var downloading: Boolean = false,
                                   var link: String? = null
) {

    enum class ImageType {BANNER_IMAGE, MOBILE_LINK_IMAGE}

    companion object {
        /**
         * Shared and never reset, and the fields are var, so any change made through one
         * getInstance result is seen by every later caller.
         */
        private var INSTANCE: MobileImage? = null

        @JvmStatic
        fun getInstance(): MobileImage {
            if (INSTANCE == null) {
                // Placeholder values: ids of -1, an empty url, and an inactive banner; the
                // optional fields keep their defaults.
                INSTANCE = MobileImage(null, -1, "", ImageType.BANNER_IMAGE, -1, false)
            }
            return INSTANCE!!
        }
    }
}
