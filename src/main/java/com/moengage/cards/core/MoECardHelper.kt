/*
 * Routes card inbox actions (clicks, updates, deletes, category and card lookups, inbox open,
 * background and refresh) from app code to one shared CardController once an SDK instance has been
 * resolved. Every public method first looks up an instance, then hands it with the context to the
 * controller. The two onCardSectionLoaded overloads and refreshCards still answer their listener
 * with null when no instance is found, so a caller waiting on the callback gets a reply.
 */
package com.moengage.cards.core

import Hc.i_2
import app.listener.DataCallback2
import app.cards.data.Card
import app.cards.data.CardData
import android.content.Context
import cards.core.manager.CardController
import app.registry.SdkInstanceRegistry as SdkInstanceManager
import com.moengage.core.internal.global.GlobalResources
import logging.Logger
import com.moengage.core.internal.model.SdkInstance

/**
 * Calls without appId use SdkInstanceManager.getDefaultInstance(), and calls with appId use
 * SdkInstanceManager.getInstanceForAppId(appId). With no instance, they do nothing or return an empty list, null or
 * false.
 */
object MoECardHelper {

  /**
   * Created once with the object and used by every call, so whatever state it holds is shared
   * between default and appId-based calls.
   */
  private val controller = CardController()

  fun b(context: Context, card: Card, cardPosition: Int) {
    val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
    controller.onCardClicked(context, sdkInstance, card, cardPosition)
  }

  fun c(context: Context) {
    val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
    controller.initialiseInbox(context, sdkInstance)
  }

  fun d(context: Context, card: Card) {
    val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
    controller.updateCard(context, sdkInstance, card)
  }

  fun e(context: Context, card: Card) {
    val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
    // The controller's delete takes a list, so the single card is passed as a one-element list.
    controller.deleteCards(context, sdkInstance, listOf(card))
  }

  fun getCardCategories(context: Context, appId: String): List<String> {
    val sdkInstance = SdkInstanceManager.getInstanceForAppId(appId) ?: return emptyList()
    return controller.getCardCategories(context, sdkInstance)
  }

  /**
   * Same lookup as h but on the default instance; null comes back either when no instance exists
   * or when the controller returns null.
   */
  fun g(context: Context, category: String): CardData? {
    val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return null
    return controller.getCardsForCategory(context, sdkInstance, category)
  }

  fun h(context: Context, category: String, appId: String): CardData? {
    val sdkInstance = SdkInstanceManager.getInstanceForAppId(appId) ?: return null
    return controller.getCardsForCategory(context, sdkInstance, category)
  }

  fun isCardsEnabled(context: Context, appId: String): Boolean {
    val sdkInstance = SdkInstanceManager.getInstanceForAppId(appId) ?: return false
    // Resolves to the private overload below, which takes an SdkInstance rather than a String, so
    // this is not recursion.
    return isCardsEnabled(context, sdkInstance)
  }

  fun onCardSectionLoaded(context: Context, listener: DataCallback2) {
    val sdkInstance = SdkInstanceManager.getDefaultInstance()

    if (sdkInstance != null) {
      controller.onInboxOpen(context, sdkInstance, listener)
    } else {
      // The listener is called inline, on the caller's thread, right after the log line.
      Logger.print(1) { "CardsCore_1.5.1_MoECardHelper onInboxOpen() : Instance not found" }
      listener.onData(null)
    }
  }

  fun onCardSectionLoaded(context: Context, appId: String, listener: DataCallback2) {
    val sdkInstance = SdkInstanceManager.getInstanceForAppId(appId)

    if (sdkInstance != null) {
      controller.onInboxOpen(context, sdkInstance, listener)
    } else {
      Logger.print(1) { "CardsCore_1.5.1_MoECardHelper onInboxOpen() : Instance not found" }
      listener.onData(null)
    }
  }

  /**
   * context is not used here; only the resolved instance is passed on.
   */
  fun m(context: Context) {
    val sdkInstance = SdkInstanceManager.getDefaultInstance() ?: return
    controller.onInboxGoingToBackground(sdkInstance)
  }

  fun n(context: Context, appId: String) {
    val sdkInstance = SdkInstanceManager.getInstanceForAppId(appId) ?: return
    controller.onInboxGoingToBackground(sdkInstance)
  }

  fun refreshCards(context: Context, appId: String, listener: DataCallback2) {
    val sdkInstance = SdkInstanceManager.getInstanceForAppId(appId)
    if (sdkInstance != null) {
      controller.onPullToRefresh(context, sdkInstance, listener)
    } else {
      Logger.print(1) { "CardsCore_1.5.1_MoECardHelper onRefresh() : Instance not found" }
      // Unlike onCardSectionLoaded, the null result here is posted through GlobalResources.mainHandler
      // instead of being delivered inline.
      GlobalResources.mainHandler.post {
        listener.onData(null)
      }
    }
  }

  /**
   * Only reached from the appId overload, after an instance has been found.
   */
  private fun isCardsEnabled(context: Context, sdkInstance: SdkInstance): Boolean {
    return i_2.e(context, sdkInstance).s()
  }
}
