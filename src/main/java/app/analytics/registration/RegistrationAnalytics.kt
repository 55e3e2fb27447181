/*
 * Sends registration-flow analytics events: one AppsFlyer event whose name is built from a key,
 * and four MoEngage events sent through EventTracker. Each MoEngage method wraps its single string
 * argument in a one-entry attribute map and names only the moengage provider. Nothing is kept
 * between calls, so the methods can be called in any order.
 */
package app.analytics.registration

import app.analytics5.AppsFlyerTracker
import app.analytics5.EventTracker

object RegistrationAnalytics {

  private const val EVENT_REGISTRATION_CHECK_NUMBER = "registrasi_cek_nomor"

  private const val EVENT_CLICK_MENU_REGISTRATION = "click_menu_registrasi"

  private const val EVENT_REGISTER = "registrasi"

  private const val EVENT_REGISTER_SUCCESS_LOGIN = "registrasi_success_login"

  private const val ATTR_KEY_NAME = "key_name"

  private const val ATTR_STATUS = "status"

  /**
   * Prefixes the key with af_, so a keyName of register logs the event af_register, sent with an
   * empty attribute map.
   */
  fun trackAppsFlyerRegisterEvent(keyName: String) {
    AppsFlyerTracker.instance.logEvent(
      "af_$keyName", hashMapOf()
    )
  }

  // ================================================================
  // MoEngage
  // ================================================================
  fun trackMoeCheckNumber(status: String) {
    // The status string is passed through as given under the status key; the MoEngage events other
    // than the menu click do the same.
    val attr = hashMapOf<String, Any>(
      ATTR_STATUS to status
    )

    EventTracker.instance.trackEvent(
      eventName = EVENT_REGISTRATION_CHECK_NUMBER,
      attrs = attr,
      providers = listOf("moengage")
    )
  }

  /**
   * Unlike the other MoEngage events, this one carries the caller's key under key_name instead of
   * a status.
   */
  fun trackMoeClickMenuRegistration(keyName: String) {
    val attr = hashMapOf<String, Any>(
      ATTR_KEY_NAME to keyName
    )

    EventTracker.instance.trackEvent(
      eventName = EVENT_CLICK_MENU_REGISTRATION,
      attrs = attr,
      providers = listOf("moengage")
    )
  }

  fun trackMoeRegister(status: String) {
    val attr = hashMapOf<String, Any>(
      ATTR_STATUS to status
    )

    EventTracker.instance.trackEvent(
      eventName = EVENT_REGISTER,
      attrs = attr,
      providers = listOf("moengage")
    )
  }

  fun trackMoeRegisterSuccessLogin(status: String) {
    val attr = hashMapOf<String, Any>(
      ATTR_STATUS to status
    )

    EventTracker.instance.trackEvent(
      eventName = EVENT_REGISTER_SUCCESS_LOGIN,
      attrs = attr,
      providers = listOf("moengage")
    )
  }
}
