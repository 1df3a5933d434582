/*
 * Pairs a string resource ID used for display with the gender value sent to the backend.
 */
package com.bratanor.hyperinutils.models

data class Gender(
    val displayGenderResId: Int,
    val backendGender: String
)
