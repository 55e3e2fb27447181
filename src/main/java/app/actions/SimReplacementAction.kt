/*
 * Handles the SIM replacement menu action. It records the CARD_SIM_SERVICE key with both
 * registration analytics calls, then starts the number-input destination built for
 * ActivationType.SIM_REPLACEMENT.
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

class SimReplacementAction : CompassActionExecutor {

    override fun executeAction(context: Activity, compass: DestinationFactory) {
        val regisMenu = AxisRegisMenuEnum.CARD_SIM_SERVICE
        RegistrationAnalytics.trackMoeClickMenuRegistration(regisMenu.key)
        RegistrationAnalytics.trackAppsFlyerRegisterEvent(regisMenu.key)

        val destination = compass.openInputNumber(ActivationType.SIM_REPLACEMENT)
        // The flag is FLAG_ACTIVITY_CLEAR_TOP, as in ReactivationAction, so both flows can reach
        // the same input screen without stacking copies of it.
        context.startDestination(destination, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
