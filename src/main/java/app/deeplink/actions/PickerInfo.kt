/*
 * Pairs a picker id with display strings keyed by integer value.
 */
package app.deeplink.actions

data class PickerInfo(
    val mappedDisplayValues: Map<Int, String>,
    val id: Int
)
