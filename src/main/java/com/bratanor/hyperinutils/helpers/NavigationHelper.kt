package com.bratanor.hyperinutils.helpers

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NavUtils

object NavigationHelper {

    /**
     * Navigate to a main activity
     */
    @JvmStatic
    @JvmOverloads
    fun navigateToHome(context: Context, mainActivity: Class<*>, intentExtras: Bundle? = null) {
        val intent = Intent(context, mainActivity)
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance and drops activities above
        // it; NEW_TASK allows a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intentExtras?.let {
            intent.putExtras(intentExtras)
        }
        context.startActivity(intent)
    }

    /**
     * Navigate back to the hierarchical parent activity, this will remove using the current one
     * Should be used to navigate as the activities are not stacked
     *
     * @param activity origin the initiating activity
     */
    @JvmStatic
    fun navigateToParent(activity: Activity) {
        // Rebuilds the parent's back stack in a fresh task, then finishes this activity and goes
        // up to the parent.
        val upIntent = NavUtils.getParentActivityIntent(activity)
        TaskStackBuilder.create(activity)
                .addNextIntentWithParentStack(upIntent)
                .startActivities()
        NavUtils.navigateUpFromSameTask(activity)
    }
}
