/*
 * Response wrapper holding the user read from "communityUser" and a status code.
 */
package com.bratanor.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GetUserDto(@SerializedName("communityUser") val user: User?, val statusCode: Int)
