/*
 * Pairs a label text with an Intent for one member extra row.
 */
package com.bratanor.citycon.community.data

import android.content.Intent

data class MemberExtraItem(val itemText:String , val destinationIntent: Intent)
