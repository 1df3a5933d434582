/*
 * Wraps a prepared intent as a no-argument action that starts it from the given activity.
 */
package app.deeplink.actions

import android.app.Activity
import android.content.Intent

class StartActivityAction(
    private val activity: Activity,
    private val intent: Intent
) : Function0<Unit> {

    override fun invoke() {
        activity.startActivity(intent)
    }

}
