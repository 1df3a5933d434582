/*
 * Opens screens linked from the store details screen passed as owner, with mode choosing the
 * target: 0 lunch, 1 offers, 2 mobile benefits, 3 feedback. Each intent uses the details screen as
 * its context.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bratanor.hyperinutils.activity.FeedbackView
import com.bratanor.hyperinutils.activity.LunchView
import com.bratanor.hyperinutils.activity.OffersView
import com.bratanor.hyperinutils.activity.StoreDetailsView
import com.percolate.caffeine.ActivityUtils

class StoreNavClickListener (val mode : Int, val owner: Any): View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val lunchIntent = Intent(owner as StoreDetailsView, LunchView::class.java)
                // The whole store object is passed, without a null assertion.
                lunchIntent.putExtra("store", owner.store)
                owner.startActivity(lunchIntent)
            }
            1 -> {
                val offersIntent = Intent(owner as StoreDetailsView, OffersView::class.java)
                // Only the store id is passed here, and !! makes a null store throw.
                offersIntent.putExtra("storeId", owner.store!!.id)
                owner.startActivity(offersIntent)
            }
            2 -> {
                val bundle = Bundle()
                bundle.putParcelable("store", (owner as StoreDetailsView).store)
                // The proxy builds the benefits intent from the bundle. When it returns null,
                // nothing is started.
                val intent = owner.shoppingCenterProxy.getMobileBenefitsIntent(owner, bundle)
                if (intent != null) {
                    owner.startActivity(intent)
                }
            }
            3 -> {
                ActivityUtils.launchActivity(owner as StoreDetailsView, FeedbackView::class.java, false)
            }
            else -> throw NullPointerException()
        }
    }
}
