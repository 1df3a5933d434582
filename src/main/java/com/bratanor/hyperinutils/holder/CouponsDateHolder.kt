/*
 * Header row for coupon lists, with its date and text views looked up once. The layout must
 * contain both ids, or construction throws.
 */
package com.bratanor.hyperinutils.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratanor.hyperinutils.R

class CouponsDateHolder(itemView: View) : RecyclerView.ViewHolder(itemView), HeaderHolder {
    val date: TextView = itemView.findViewById(R.id.date)
    val text: TextView = itemView.findViewById(R.id.text)
}
