package com.bratanor.hyperinutils.utils

/**
 * @param minAndroidVersion the minimal Android Version. Default value is 1.
 */
data class DynamicParameters(val minAndroidVersion: Int = 1, val socialParams: SocialParams?) {

    /**
     * Every field is nullable, so callers must handle a missing title, description or image.
     */
    data class SocialParams(val title: String?, val description: String?, val imageUrl: String?)
}
