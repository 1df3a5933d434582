/*
 * Builds an alert dialog holding a horizontal row of number pickers, one per queued PickerData.
 * with(context) must come first, because it sets the mContext that addViews inflates with;
 * addPicker only queues configurations. addViews gives each picker a fresh view id and records
 * that id, with an index-to-label map, in pickerStates. The positive-button closure later finds
 * each picker by that id and reports its index with its label. For that to work, addViews must
 * have run for every queued picker before the button fires, or the non-null assertions throw.
 */
package com.bratanor.hyperinutils.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import app.deeplink.actions.PickerInfo

import com.bratanor.hyperinutils.R
import com.bratanor.hyperinutils.utils.BratanorNumberPickerResult
import com.bratanor.hyperinutils.view.BratanorNumberPicker

@Suppress("UNUSED")
class PickerDialogBuilder : DialogBuilder() {

    val pickers: MutableList<PickerData> = mutableListOf()
    /**
     * Keyed by the PickerData instance itself, so two pickers with equal fields keep separate
     * entries.
     */
    val pickerStates: MutableMap<PickerData, PickerInfo> = java.util.IdentityHashMap()

    /**
     * Add a picker to the dialog
     *
     * @param data PickerData object with all config specified
     */
    fun addPicker(data: PickerData): PickerDialogBuilder {
        pickers.add(data)
        return this
    }

    @SuppressLint("InflateParams")
    override fun addViews(dialog: AlertDialog) {
        val viewContainer = dialog.findViewById<LinearLayout>(R.id.view_container)
        val pickerLayout = LinearLayout(mContext)
        pickerLayout.orientation = LinearLayout.HORIZONTAL
        pickerLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL)

        for (pickerData in pickers) {
            val newPicker = LayoutInflater.from(mContext).inflate(R.layout.bratanor_number_picker, null, false)
            val pickerHolder = newPicker as ViewGroup
            // Zero width with the column's weight makes the pickers share the row in proportion to
            // their weights.
            pickerHolder.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, pickerData.weight)

            if (!pickerData.title.isNullOrEmpty()) {
                // The inflated layout must hold the title TextView as child 0 and the picker as
                // child 1, or the casts throw.
                val pickerTitle = pickerHolder.getChildAt(0) as TextView
                pickerTitle.visibility = View.VISIBLE
                pickerTitle.text = pickerData.title
            }

            val picker = pickerHolder.getChildAt(1) as BratanorNumberPicker
            val newId = View.generateViewId()
            picker.id = newId
            picker.minValue = 0
            // Indexes run from 0 to numItems - 1, so numItems 10 gives 0..9.
            picker.maxValue = pickerData.numItems - 1
            // An empty list is filled in place, so the generated labels stay in the PickerData for
            // later builds; minDisplayNumber 5 with numItems 3 adds 5, 6 and 7.
            if (pickerData.displayValues.isEmpty()) {
                for (x in 0 until pickerData.numItems) {
                    pickerData.displayValues.add("${pickerData.minDisplayNumber + x}")
                }
            }
            // initialIndex is a position in the index range, not a display number.
            picker.value = pickerData.initialIndex
            var labels: List<String> = pickerData.displayValues
            if (pickerData.reverseValues) {
                // Reverses a copy, so the shared list keeps its order across builds of the same
                // PickerData.
                labels = pickerData.displayValues.reversed()
            }
            val mappedValues = mutableMapOf<Int, String>()
            // labels must hold at least numItems entries, or this lookup throws.
            for (x in 0 until pickerData.numItems) {
                mappedValues[x] = labels[x]
            }
            picker.displayedValues = labels.toTypedArray()
            picker.wrapSelector = pickerData.wrapValues
            pickerStates[pickerData] = PickerInfo(mappedValues, newId)
            pickerLayout.addView(pickerHolder)
        }
        viewContainer?.addView(pickerLayout)
    }

    /**
     * Configure the positive button so that the listener is called with the result
     *
     * @param listener Lambda expression with a list of the selected values of the pickers
     */
    fun positiveActionWithValueSelected(listener: (List<BratanorNumberPickerResult>) -> Unit): PickerDialogBuilder {
        positiveActionWithDialog(Closure {
            val result = mutableListOf<BratanorNumberPickerResult>()
            val dialog = it as AlertDialog
            pickers.forEach {
                val info: PickerInfo = pickerStates[it]!!
                val picker = dialog.findViewById<View>(info.id) as BratanorNumberPicker
                val pickerValue = picker.value
                // With reversed labels 7, 6, 5, selecting index 0 reports 0 with label 7.
                result.add(BratanorNumberPickerResult(pickerValue, pickerStates[it]!!.mappedDisplayValues[picker.value]!!))
            }
            listener.invoke(result)
        })
        return this
    }

    companion object {
        @JvmStatic
        fun with(context: Context): PickerDialogBuilder {
            val pickerDialogBuilder = PickerDialogBuilder()
            pickerDialogBuilder.mContext = context
            return pickerDialogBuilder
        }
    }
}
