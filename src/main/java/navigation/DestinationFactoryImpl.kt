/*
 * Maps each screen request to a Destination holding the target activity class and, where the
 * screen needs input, a fresh Bundle with that input under a fixed key. Each call builds a new
 * Bundle, so destinations never share extras. The key strings written here are the contract with
 * the receiving activities, which must read the same keys; several screens share the key data with
 * different Parcelable types. Destinations without arguments carry a null bundle, which
 * startDestination treats as no extras.
 */
package navigation

import android.os.Bundle
import com.dortedex.net.features.setting.views.WebViewActivity
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.ui.activities.ByopConfirmationActivity
import com.dortedex.net.features.byop.edit.models.ByopEditDataModel
import com.dortedex.net.features.byop.edit.ui.activities.ByopEditActivity
import com.dortedex.net.features.byop.recommendation.models.ui.ByopPersonaBundleData
import com.dortedex.net.features.byop.recommendation.ui.activities.ByopPersonaBundleActivity
import com.dortedex.net.features.gemini.ui.activities.GeminiLandingActivity
import com.dortedex.net.features.general.activity.GlobalStateActivity
import com.dortedex.net.features.general.models.GlobalStateModel
import com.dortedex.net.ui.help.ui.LiveChatActivity
import com.dortedex.net.features.history.activity.HistoryActivity
import com.dortedex.net.features.history.activity.HistoryReceiptActivity
import com.dortedex.net.features.iou.ui.IouInfoActivity
import com.dortedex.net.features.liveness.helper.ActivationType
import com.dortedex.net.features.login.ui.activities.LoginAuthActivity
import com.dortedex.net.features.notification.ui.activity.NotificationActivity
import com.dortedex.net.features.registrations.main.RegistrationServiceActivity
import com.dortedex.net.features.registrations.prefix.InputNumberActivity
import com.dortedex.net.features.registrations.register.ManualVerificationActivity
import com.dortedex.net.features.setting.models.WebviewModel
import com.dortedex.net.features.topUpBalance.ui.TopUpBalanceActivity
import com.dortedex.net.features.transferBalance.ui.activities.TransferBalanceActivity
import com.dortedex.net.ui.historyNew.models.HistoryData
import com.dortedex.net.ui.ixlaTro.IxlaTroActivity

/**
 * Holds no state, so one instance can serve any caller, and every method returns a new
 * Destination.
 */
class DestinationFactoryImpl : DestinationFactory {
    override fun openPersonaBundle(data: ByopPersonaBundleData): Destination {
        return Destination(
            clazz = ByopPersonaBundleActivity::class.java,
            bundle = Bundle().apply {
                // putParcelable only accepts a Parcelable, so ByopPersonaBundleData has to
                // implement it; the key here is product_detail, not data.
                putParcelable("product_detail", data)
            }
        )
    }

    override fun openNotification(deeplinkTab: String?): Destination {
        return Destination(
            clazz = NotificationActivity::class.java,
            bundle = Bundle().apply {
                // A null deeplinkTab is still written, so the key is present but maps to null;
                // getString on it returns null just as for a missing key.
                putString("deeplink", deeplinkTab)
            }
        )
    }

    /**
     * The bundle defaults to null here, so startDestination skips putExtras and the activity
     * starts with no extras.
     */
    override fun openIxlaTro(): Destination {
        return Destination(
            clazz = IxlaTroActivity::class.java
        )
    }

    override fun openManualVerification(status: String): Destination {
        return Destination(
            clazz = ManualVerificationActivity::class.java,
            bundle = Bundle().apply {
                // The status string is stored as is under registration_status, with no check on
                // its value.
                putString("registration_status", status)
            }
        )
    }

    override fun openIouInfo(): Destination {
        return Destination(
            clazz = IouInfoActivity::class.java
        )
    }

    override fun openHistory(): Destination {
        return Destination(
            clazz = HistoryActivity::class.java
        )
    }

    override fun openRegistrationService(): Destination {
        return Destination(
            clazz = RegistrationServiceActivity::class.java
        )
    }

    override fun openTransferBalance(): Destination {
        return Destination(
            clazz = TransferBalanceActivity::class.java
        )
    }

    override fun openByopEdit(data: ByopEditDataModel): Destination {
        return Destination(
            clazz = ByopEditActivity::class.java,
            bundle = Bundle().apply {
                // The key data is reused by ByopEdit, HistoryReceipt, GlobalState and
                // ByopConfirmation; each target must read it back as its own model type.
                putParcelable("data", data)
            }
        )
    }

    override fun openHistoryReceipt(data: HistoryData): Destination {
        return Destination(
            clazz = HistoryReceiptActivity::class.java,
            bundle = Bundle().apply {
                putParcelable("data", data)
            }
        )
    }

    override fun openGlobalState(data: GlobalStateModel): Destination {
        return Destination(
            clazz = GlobalStateActivity::class.java,
            bundle = Bundle().apply {
                // GlobalStateModel also goes under data, so the key alone does not tell which
                // model a bundle holds; only the target class does.
                putParcelable("data", data)
            }
        )
    }

    override fun openTopUpBalance(): Destination {
        return Destination(
            clazz = TopUpBalanceActivity::class.java
        )
    }

    override fun openLiveChat(livechatUrl: String): Destination {
        return Destination(
            clazz = LiveChatActivity::class.java,
            bundle = Bundle().apply {
                // The URL is only stored here, not parsed or checked; LiveChatActivity reads it
                // under livechat_url.
                putString("livechat_url", livechatUrl)
            }
        )
    }

    override fun openInputNumber(type: ActivationType): Destination {
        return Destination(
            clazz = InputNumberActivity::class.java,
            bundle = Bundle().apply {
                // Only the type's value string is stored, not the ActivationType itself, so the
                // receiver has to map the string back to a type.
                putString("type", type.value)
            }
        )
    }

    override fun openByopConfirmation(data: ByopSummaryRequest): Destination {
        return Destination(
            clazz = ByopConfirmationActivity::class.java,
            bundle = Bundle().apply {
                // ByopSummaryRequest must be Parcelable to go in the bundle; it shares the data
                // key with the other model screens.
                putParcelable("data", data)
            }
        )
    }

    override fun openLoginAuth(): Destination {
        return Destination(
            clazz = LoginAuthActivity::class.java
        )
    }

    override fun openWebViewAction(data: WebviewModel): Destination {
        return Destination(
            clazz = WebViewActivity::class.java,
            bundle = Bundle().apply {
                // This parcelable goes under "faq", not "data". WebViewActivity has to read
                // that key.
                putParcelable("faq", data)
            }
        )
    }

    override fun openGeminiLanding(): Destination {
        // The last destination without arguments: it sets only the class and leaves the bundle
        // null.
        return Destination(
            clazz = GeminiLandingActivity::class.java
        )
    }
}
