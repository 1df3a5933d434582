/*
 * Compound view that inflates a layout holding a button and a progress bar and styles the button
 * from XML attributes: its text, color, asset font and caps. While the view is disabled, the
 * progress bar replaces the button's text. The text read from the attributes is kept in buttonText
 * so that setViewEnabled can restore it when the view is enabled again.
 */
package com.bratanor.hyperinutils.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.bratanor.hyperinutils.R

class ButtonWithProgressbarView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * These property initializers run before the init block, so the children are found before any
     * attributes are applied to them.
     */
    private var layoutView: View = View.inflate(context, R.layout.button_with_progress_bar, this)
    private val progressBar: View = layoutView.findViewById(R.id.progressBar)
    private val actionButton: Button = layoutView.findViewById(R.id.action_button)
    private var buttonText: String = ""

    init {

        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ButtonWithProgressbarView, defStyleAttr, 0)

            buttonText = typedArray.getString(R.styleable.ButtonWithProgressbarView_buttonText) ?: ""
            actionButton.text = buttonText

            // Defaults to the surface_base color when the attribute is absent.
            val textColor = typedArray.getColor(R.styleable.ButtonWithProgressbarView_buttonTextColor, ContextCompat.getColor(context, R.color.surface_base))
            actionButton.setTextColor(textColor)

            val btnFonts = typedArray.getString(R.styleable.ButtonWithProgressbarView_buttonFonts)
            btnFonts?.let {
                // The attribute holds an asset path; createFromAsset throws if no asset exists at
                // that path.
                val typeface: Typeface = Typeface.createFromAsset(context.assets, it)
                actionButton.setTypeface(typeface)
            }

            actionButton.isAllCaps = typedArray.getBoolean(R.styleable.ButtonWithProgressbarView_buttonTextAllCaps, false)

            // Called after buttonText has been read, so enabling restores the right text; the view
            // defaults to enabled.
            setViewEnabled(typedArray.getBoolean(R.styleable.ButtonWithProgressbarView_viewEnabled, true))

            typedArray.recycle()
        }

    }

    // While disabled, the progress bar replaces the button text
    fun setViewEnabled(enabled: Boolean) {
        // layoutView is the view that inflate returned, which is this view itself because it was
        // passed as the root.
        layoutView.isEnabled = enabled
        if (enabled) {
            progressBar.visibility = View.GONE
            actionButton.text = buttonText
        } else {
            progressBar.visibility = View.VISIBLE
            actionButton.text = ""
        }
    }
}
