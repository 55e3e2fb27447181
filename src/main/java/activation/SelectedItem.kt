package activation

import android.os.Bundle
import app.analytics5.FirebaseTracker
import tracking.AutoRepurchaseTracker

/** The package picked on a screen, as its tracking reports it: name, price, validity in days and payment method. */
data class SelectedItem(
    val name: String? = null,
    val price: String? = null,
    val validity: Int = 0,
    val paymentMethod: String = ""
)

/** Reports the package picked on the auto-repurchase list. */
fun AutoRepurchaseTracker.trackSelection(item: SelectedItem) = FirebaseTracker.logEvent(
    "autopurchase_selection",
    Bundle().apply {
        putString("package_name", item.name.orEmpty())
        putString("price", item.price.orEmpty())
        putString("validity", item.validity.toString())
        putString("payment_method", item.paymentMethod)
    }
)
