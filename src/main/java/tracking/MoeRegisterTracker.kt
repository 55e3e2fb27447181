package tracking

import app.analytics5.MoEngageTracker
import com.moengage.core.Properties

/** MoEngage events of the registration flow: the number check, the registration result and the login after it. */
object MoeRegisterTracker {

    private fun track(event: String, name: String, value: Any?) =
        MoEngageTracker.trackMoEngageEvent(event, Properties().addAttribute(name, value.toString()))

    fun trackMoeCheckNumber(registeredStatus: Any?) = track("register_check_number", "registered_status", registeredStatus)

    fun trackMoeRegister(status: String?) = track("register", "status", status)

    fun trackMoeRegisterSuccessLogin(status: String) = track("register_success_login", "status", status)
}
