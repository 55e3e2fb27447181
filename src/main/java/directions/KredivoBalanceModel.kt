package directions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dortedex.net.R

/** The detail package page's directions (Safe-Args form): its pay button's action to the activation page. */
object KredivoBalanceModel {
    fun actionToActivationFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToActivationFragment)
}
