/*
 * Shows the news count as the badge number on MainView's first footer button.
 */
package app.mainview.listeners

import com.bratanor.app.activity.MainView
import com.bratanor.app.data.models.NewsAndOffersCount

internal class NewsCountBadgeUpdater(private val mainView: MainView) : (NewsAndOffersCount.NewsCount) -> Unit {
    override fun invoke(newsCount: NewsAndOffersCount.NewsCount) {
        // Destructures the first component of NewsCount.
        val (count) = newsCount
        mainView.mFooterButton1.setBadgeNumber(count)
    }
}
