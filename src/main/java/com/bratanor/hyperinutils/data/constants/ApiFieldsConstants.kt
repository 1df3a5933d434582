/*
 * Each constant carries the API field name string it stands for, and the companion turns a list of
 * constants, or of constant names, into those field names.
 */
package com.bratanor.hyperinutils.data.constants

enum class ApiFieldsConstants(val fieldName: String) {
    IMAGES("images"),
    UNFORMATTED_OPENING_HOURS("unformatted_opening_hours"),
    OPENING_HOURS("opening_hours"),
    CONTACT("contact"),
    DESCRIPTION("description"),
    SOCIAL_MEDIA("social_media"),
    LUNCH_MENU("lunch_menu"),
    LOGO("logo"),
    DESCRIPTION_TITLE_IN_ALL_LANGUAGES("description_title_in_all_languages");

    companion object {

        fun getAllFieldName(enumList: List<ApiFieldsConstants>) =
            enumList.map { enum ->
                enum.fieldName
            }

        /**
         * Uses valueOf, so each string must match a constant name exactly: "LOGO" yields "logo",
         * while "logo" throws IllegalArgumentException.
         */
        fun getEnumName(keyValue: List<String>) =
            keyValue.map { value ->
                valueOf(value).fieldName
            }
    }
}
