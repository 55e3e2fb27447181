/*
 * Defines a closed set of UI actions. Four carry a string, either a message or a URL, and the rest
 * are payload-free singletons.
 */
package ui.action

/**
 * Being sealed, all subclasses live here, so an exhaustive when needs no else branch and must gain
 * a case for each new action.
 */
sealed class UiAction {
    data class ShowMessage(val message: String) : UiAction()
    data class OpenUrl(val url: String) : UiAction()

    data class OpenPrivacyPolicy(val url: String) : UiAction()

    data class OpenFaq(val url: String) : UiAction()

    data object OpenHelpCenter : UiAction()

    data object OpenHistory : UiAction()

    data object OpenVoucher : UiAction()

    data object Logout : UiAction()

    data object OpenCloudStorage : UiAction()

    data object OpenAutoRepurchase : UiAction()

    data object OpenSimCardReactivation : UiAction()

    data object OpenSimReplacement : UiAction()

    data object OpenKeamanan : UiAction()

    data object OpenAbout : UiAction()

    data object OpenLockPulsa : UiAction()

    data object OpenTokenization : UiAction()

    data object OpenTermsAndConditions : UiAction()
}
