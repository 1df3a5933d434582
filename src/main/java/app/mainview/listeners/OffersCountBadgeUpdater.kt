/*
 * Shows the offers count as the badge number on MainView's second button each time an OffersCount
 * is delivered.
 */
package app.mainview.listeners

import com.bratanor.app.activity.MainView
import com.bratanor.app.data.models.NewsAndOffersCount

internal class OffersCountBadgeUpdater(private val mainView: MainView) : (NewsAndOffersCount.OffersCount) -> Unit {
    override fun invoke(offersCount: NewsAndOffersCount.OffersCount) {
        mainView.mSecondBtn.setBadgeNumber(offersCount.offersCount)
    }
}
