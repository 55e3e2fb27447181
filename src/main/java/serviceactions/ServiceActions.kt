/*
 * Maps registration menu keys to what runs on a tap. The six values are of different types: two
 * executor objects, one of them used for two keys, and three action instances. The map is
 * therefore typed Any, and a caller has to check a value's type before running it.
 */
package serviceactions

import android.app.Activity
import android.content.Intent
import app.actions.DeleteAccountAction
import app.actions.ReactivationAction
import app.actions.SimReplacementAction
import com.dortedex.net.features.registrations.helpers.others.AxisRegisMenuEnum
import com.dortedex.net.features.registrations.prefix.InputNumberActivity
import executors.ActionExecutor
import executors.CompassActionExecutor
import navigation.DestinationFactory
import navigation.openUrl

/** What each registration service entry does, by its key: open a screen or open its address. */
object ServiceActions {

    private val openAddress = object : ActionExecutor {
        // Opens the url that comes with the tap, so each key mapped to this executor goes wherever
        // its entry points.
        override fun executeAction(context: Activity, url: String) = context.openUrl(url)
    }

    private val openRegistration = object : CompassActionExecutor {
        // Ignores the compass it is given and always opens the number input screen.
        override fun executeAction(context: Activity, compass: DestinationFactory) =
            context.startActivity(Intent(context, InputNumberActivity::class.java))
    }

    val axisServiceActions: Map<String, Any> = mapOf(
        AxisRegisMenuEnum.BUY_SIM_CARD.key to openAddress,
        AxisRegisMenuEnum.CHECK_STATUS_ORDER.key to openAddress,
        AxisRegisMenuEnum.CARD_REGISTRATION.key to openRegistration,
        AxisRegisMenuEnum.CARD_SIM_SERVICE.key to SimReplacementAction(),
        AxisRegisMenuEnum.REACTIVATION_CARD.key to ReactivationAction(),
        AxisRegisMenuEnum.DELETE_ACCOUNT.key to DeleteAccountAction()
    )
}
