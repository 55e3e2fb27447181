/*
 * Maps registration method keys to actions that start that method's screen from a given activity.
 */
package methodactions

import android.app.Activity
import android.content.Intent
import com.dortedex.net.features.registrations.helpers.others.RegistrationMethodEnum
import com.dortedex.net.features.registrations.otp.OTPRegistrationActivity
import com.dortedex.net.features.registrations.puk.PUKRegistrationActivity

/** Opens the screen of one registration method. */
fun interface RegisMethodAction {
    /**
     * Runs with the activity that starts the screen; looking up a key that is absent from the map
     * returns null.
     */
    fun executeAction(activity: Activity)
}

/** The screen each registration method key opens. */
val regisMethodAction: Map<String, RegisMethodAction> = mapOf(
    RegistrationMethodEnum.OTP.key to RegisMethodAction {
        it.startActivity(Intent(it, OTPRegistrationActivity::class.java))
    },
    RegistrationMethodEnum.PUK.key to RegisMethodAction {
        // The PUK screen gets an empty registration_status extra, while the OTP screen gets no
        // extras.
        it.startActivity(Intent(it, PUKRegistrationActivity::class.java).putExtra("registration_status", ""))
    }
)
