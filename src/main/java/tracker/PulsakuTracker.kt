package tracker

import android.os.Bundle
import app.analytics5.FirebaseTracker

/** Balance (Pulsaku) events, logged to Firebase. */
object PulsakuTracker {

    fun trackOpenPulsaku(balance: String) =
        FirebaseTracker.logEvent("open_pulsaku", Bundle().apply { putString("balance", balance) })
}
