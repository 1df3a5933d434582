/*
 * Runnable that makes the slider's page indicator visible, always posting the change to the UI
 * thread.
 */
package app.main

import com.daimajia.slider.library.Indicators.PagerIndicator
import com.bratanor.hyperinutils.activity.StoreDetailsView

class StoreSliderRunnable(val view: StoreDetailsView) : Runnable {
    override fun run() {
        view.runOnUiThread {
            view.sliderLayout!!.indicatorVisibility = PagerIndicator.IndicatorVisibility.Visible
        }
    }
}
