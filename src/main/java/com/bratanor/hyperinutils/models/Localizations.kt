/*
 * Wraps a list of Localization entries and builds a key-to-text lookup map from them.
 */
package com.bratanor.hyperinutils.models

import com.google.common.collect.Maps

data class Localizations(val localizations: List<Localization>) {

    fun getLocalizationsMap(): Map<String, String> {
        val localizationsMap: MutableMap<String, String> = Maps.newHashMap()
        for (localization in localizations) {
            // On duplicate keys the later entry overwrites the earlier one.
            localizationsMap[localization.key] = localization.text
        }
        return localizationsMap
    }
}
