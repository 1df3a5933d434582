/*
 * Translates gender labels between display text and backend identifiers, both held as string
 * resources.
 */
package com.bratanor.user.model

import android.content.Context
import com.bratanor.commonuser.R

enum class Gender(val genderFront: Int, val genderBackend: Int) {
    MALE(R.string.preferences_male, R.string.preferences_gender_male_id),
    FEMALE(R.string.preferences_female, R.string.preferences_gender_female_id),
    NONE(R.string.preferences_none, R.string.preferences_gender_none_id);

    companion object {
        @JvmStatic
        fun getGenderBack(localGender: String?, context: Context): String? {
            return values().firstOrNull { context.getString(it.genderFront) == localGender }?.run { context.getString(genderBackend) }
        }

        @JvmStatic
        fun getGenderDisplay(backGender: String?, context: Context): String? {
            // Reverse lookup: backend identifier to display label, with the first match winning.
            return values().firstOrNull { context.getString(it.genderBackend) == backGender }?.run { context.getString(genderFront) }
        }
    }
}
