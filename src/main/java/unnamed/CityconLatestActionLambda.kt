/*
 * Runs one of three actions on the fragment passed as receiver, chosen by kind. Kind 0 shows
 * offers, 1 opens the events screen and 2 shows parking.
 */
package unnamed

import android.content.Intent
import com.bratanor.lannorio.fragment.CityconLatestFragment
import com.bratanor.hyperinutils.activity.EventsView

class CityconLatestActionLambda(val kind: Int,val receiver :Any): () -> Unit{
    override fun invoke() {
        when (kind) {
            0 -> (receiver as CityconLatestFragment).cityconMainView.showOffers()
            // The intent's context is the fragment's host activity, read when invoke runs.
            1 -> (receiver as CityconLatestFragment).startActivity(Intent(receiver.activity, EventsView::class.java))
            2 -> (receiver as CityconLatestFragment).cityconMainView.showParking()
            else -> throw NullPointerException()
        }
    }
}
