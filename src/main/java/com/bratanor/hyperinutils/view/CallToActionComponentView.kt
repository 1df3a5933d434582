/*
 * Compound view that inflates a layout with an icon and a label, then fills them from optional XML
 * attributes: a drawable, the label text and an asset font path. After construction only the label
 * can be changed, through setText, which accepts styled text.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bratanor.hyperinutils.R

class CallToActionComponentView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var layoutView: View = View.inflate(context, R.layout.call_to_action_component, this)
    private val iconView: ImageView = layoutView.findViewById(R.id.descriptive_icon)
    private val labelView: TextView = layoutView.findViewById(R.id.label_text)
    private var iconDrawable: Drawable? = null
    private var labelText: String? = ""
    private var fonts: String? = ""

    init {

        attrs?.let { attributeSet ->
            val array: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CallToActionComponentView, defStyleAttr, 0)

            iconDrawable = array.getDrawable(R.styleable.CallToActionComponentView_descriptiveIcon)
            // Each attribute is optional; when one is missing, the matching child keeps whatever
            // its layout defines.
            iconDrawable?.let {
                iconView.setImageDrawable(it)
            }

            labelText = array.getString(R.styleable.CallToActionComponentView_labelText)
            labelText?.let {
                labelView.text = it
            }
            fonts = array.getString(R.styleable.CallToActionComponentView_fonts)
            fonts?.let {
                // fonts is a path inside the app's assets; createFromAsset throws if no asset
                // exists at that path.
                val typeFace: Typeface = Typeface.createFromAsset(context.assets, it)
                labelView.setTypeface(typeFace)
            }

            array.recycle()

        }

    }

    /**
     * Replaces the label, including any text set from the labelText attribute; the spans are kept,
     * so parts of the label can be styled differently.
     */
    fun setText(text: SpannableString) {
        labelView.text = text
    }

}
