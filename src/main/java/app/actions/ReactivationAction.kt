/*
 * Handles the reactivation menu action. It records the REACTIVATION_CARD key with both
 * registration analytics calls, then starts the number-input destination that the
 * DestinationFactory builds for ActivationType.REACTIVATION.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import app.analytics.registration.RegistrationAnalytics
import com.dortedex.net.features.liveness.helper.ActivationType
import com.dortedex.net.features.registrations.helpers.others.AxisRegisMenuEnum
import navigation.DestinationFactory
import navigation.startDestination
import executors.CompassActionExecutor

class ReactivationAction : CompassActionExecutor {

    override fun executeAction(context: Activity, compass: DestinationFactory) {
        val regisMenu = AxisRegisMenuEnum.REACTIVATION_CARD
        RegistrationAnalytics.trackMoeClickMenuRegistration(regisMenu.key)
        RegistrationAnalytics.trackAppsFlyerRegisterEvent(regisMenu.key)

        val destination = compass.openInputNumber(ActivationType.REACTIVATION)
        // FLAG_ACTIVITY_CLEAR_TOP is passed to startDestination, so an existing instance of the
        // target in the task can be reused with the activities above it cleared.
        context.startDestination(destination, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
