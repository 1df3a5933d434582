package app.deeplink.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bratanor.hyperinutils.helpers.DefaultDeepLinkHelper

class OpenDeepLinkAction(
    private val activity: Activity,
    private val uri: Uri
) : Function0<Unit> {


    /**
     * The deep link's host picks the activity class from the shared map.
     */
    override fun invoke() {
        // An unmapped host yields no intent, so nothing is started
        DefaultDeepLinkHelper.deepLinkMap[uri.host]?.let { activityClass ->
            activity.startActivity(Intent(activity, activityClass))
        }
    }

}
