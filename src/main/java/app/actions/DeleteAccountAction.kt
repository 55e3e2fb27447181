/*
 * Handles the delete-account menu action: it records the DELETE_ACCOUNT key with both registration
 * analytics calls, then hands the given URL to openUrl on the calling activity.
 */
package app.actions

import android.app.Activity
import app.analytics.registration.RegistrationAnalytics
import app.util2.openUrl
import com.dortedex.net.features.registrations.helpers.others.AxisRegisMenuEnum
import executors.ActionExecutor

class DeleteAccountAction : ActionExecutor {
    override fun executeAction(context: Activity, url: String) {
        val regisMenu = AxisRegisMenuEnum.DELETE_ACCOUNT
        RegistrationAnalytics.trackMoeClickMenuRegistration(regisMenu.key)
        RegistrationAnalytics.trackAppsFlyerRegisterEvent(regisMenu.key)
        context.openUrl(url)
    }

}
