/*
 * One key paired with its text, collected into maps by Localizations.
 */
package com.bratanor.hyperinutils.models

data class Localization(
    val key: String,
    val text: String
)
