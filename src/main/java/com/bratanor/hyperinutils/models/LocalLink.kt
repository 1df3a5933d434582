/*
 * Serializable link record whose type is a free string, and the companion holds the known type
 * values.
 */
package com.bratanor.hyperinutils.models

import java.io.Serializable

data class LocalLink(
    val id : Long,
    val title : String,
    val imageId: Long? = null,
    val imageURL : String? = null,
    val linkURL: String,
    val type : String,
    val order : Int
) : Serializable {
    /**
     * These are plain string constants, and nothing in the constructor limits type to them.
     */
    companion object {
        const val GENERAL : String = "GENERAL"
        const val LINK : String = "LINK"
        const val LOCATION_BASED : String = "LOCATION_BASED"
        const val LOYALTY : String = "LOYALTY"
    }
}
