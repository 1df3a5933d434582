/*
 * Gson wrapper that reads a User from the communityUser key.
 */
package com.bratanor.user.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserDto(
		@SerializedName("communityUser") val user: User
)
