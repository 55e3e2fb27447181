package cards.logic

import app.moengage.resources.EventParams
import android.content.Context
import cards.core.manager.CardInstanceRegistry
import cards.core.manager.addCardMetaProperties
import cards.core.manager.addCardProperties
import app.cards.data.Card
import com.moengage.cards.core.internal.repository.CardParser as CardMapper
import com.moengage.core.internal.model.SdkInstance
import app.analytics6.MoEAnalyticsHelper as AnalyticsHelper
import utils.TimeUtils
import app.listener.DataCallback2
import cards.core.manager.CardSyncManager
import com.moengage.cards.core.model.enums.SyncType
import state.notifier.UserStateData
import java.lang.ref.WeakReference

/**
 * CardController is responsible for syncing cards and keeping all the data in sync.
 */
class CardController(private val sdkInstance: SdkInstance) {

  private val logTag = "CardsCore_3.1.1_CardsBL"

  /**
   * Method to update the card state and also the first seen time in local cache.
   *
   * @param card card whose status and first seen time needs to be updated.
   */
  fun updateCardState(context: Context, card: Card) {
    try {
      sdkInstance.logger.log { updateCardStateMessage(card) }
      // Writes campaignState, deletionTime and deliveredLocally for the card id. On failure the
      // in-memory card keeps its new values while storage keeps the old ones.
      CardInstanceRegistry.getRepository(context, sdkInstance).updateCardMeta(
          card.cardId,
          card.metaData.campaignState,
          card.metaData.deletionTime,
          card.metaData.deliveredLocally
      )
    } catch (e: Throwable) {
      sdkInstance.logger.log(1, e) { updateCardStateErrorMessage() }
    }
  }

  /**
   * This method clears the saved cards and the cards that are showed in app.
   */
  internal fun clearData(context: Context) {
    try {
      sdkInstance.logger.log { clearDataMessage() }
      // After this the in-memory sets are emptied, so a card shown again is counted again.
      CardInstanceRegistry.getRepository(context, sdkInstance).clearData()
      CardInstanceRegistry.getStorage(sdkInstance).run {
        shownCardIds.clear()
        impressionCardIds.clear()
        deliveredCardIds.clear()
      }
    } catch (throwable: Throwable) {
      sdkInstance.logger.log(1, throwable) { clearDataErrorMessage() }
    }
  }

  /**
   * Performs actions after app card is shown to the user.
   *
   * @param card user shown card
   */
  fun onCardShown(context: Context, card: Card) {
    sdkInstance.logger.log { onCardShownMessage(card) }
    val stateHolder = CardInstanceRegistry.getStorage(sdkInstance)
    // A card counts as shown at most once until shownCardIds is cleared by clearData or onLogout.
    // Repeat calls for the same card do not change counts or track another impression.
    if (stateHolder.shownCardIds.contains(card.cardId)) return
    card.metaData.campaignState.localShowCount = card.metaData.campaignState.localShowCount + 1
    card.metaData.campaignState.totalShowCount = card.metaData.campaignState.totalShowCount + 1
    // -1 means the card has never been seen, which is also the default from campaignStateFromJson.
    // Only the first showing sets firstSeen and the expiry, so later showings keep the original
    // deletion time.
    if (card.metaData.campaignState.firstSeen == -1L) {
      updateDisplayTimes(card)
    }
    // The id goes into both sets before the state is persisted and the impression is tracked.
    stateHolder.shownCardIds.add(card.cardId)
    stateHolder.impressionCardIds.add(card.cardId)
    // This persists the counts just mutated on the passed card. updateCardState logs its own
    // failures, so the impression is still tracked if the write fails.
    updateCardState(context, card)
    trackCardImpression(context, card)
  }

  /**
   * Method responsible for clearing the local cards, It can be used for clearing all local cards after
   * logout.
   */
  fun onLogout(context: Context) {
    try {
      sdkInstance.logger.log { onLogoutMessage() }
      val repository = CardInstanceRegistry.getRepository(context, sdkInstance)
      // Logout does what syncData does, then also clears data and the in-memory id sets.
      repository.deleteAllCards()
      repository.clearSharedPreferences()
      repository.clearData()
      CardInstanceRegistry.getStorage(sdkInstance).run {
        shownCardIds.clear()
        impressionCardIds.clear()
        deliveredCardIds.clear()
      }
    } catch (throwable: Throwable) {
      sdkInstance.logger.log(1, throwable) { onLogoutErrorMessage() }
    }
  }

  /**
   * Method responsible for clearing the locally stored cards and sync data.
   */
  internal fun syncData(context: Context) {
    try {
      sdkInstance.logger.log { syncDataMessage() }
      val repository = CardInstanceRegistry.getRepository(context, sdkInstance)
      // Unlike onLogout, the shown, impression and delivered id sets are kept.
      repository.deleteAllCards()
      repository.clearSharedPreferences()
    } catch (throwable: Throwable) {
      sdkInstance.logger.log(1, throwable) { syncDataErrorMessage() }
    }
  }

  /**
   * Tracks the MOE_CARD_DELIVERED event for new cards that can be shown and marks them as no
   * longer new.
   */
  fun trackCardDelivered(context: Context) {
    try {
      sdkInstance.logger.log { trackCardDeliveredMessage() }
      val repository = CardInstanceRegistry.getRepository(context, sdkInstance)
      val cards = repository.getAllCards()
      if (cards.isEmpty()) return
      val cardMetaList = CardMapper(sdkInstance.logger).cardMetasFromEntities(cards)
      val evaluator = CardEvaluator(sdkInstance.logger)
      // This value is in milliseconds. canShowCard divides it by 1000 before comparing it with
      // deletionTime.
      val currentTime = TimeUtils.currentMillis()
      for (cardMeta in cardMetaList) {
        // A card that is new but not showable now stays new and is checked again on a later call.
        if (cardMeta.isNewCard && evaluator.canShowCard(cardMeta, currentTime)) {
          val cardProperties = EventParams()
          addCardMetaProperties(
              cardMeta.campaignPayload,
              cardMeta.category,
              cardProperties
          )
          cardProperties.setNonInteractive()
          AnalyticsHelper.trackEvent(
              context,
              "MOE_CARD_DELIVERED",
              cardProperties,
              sdkInstance.instanceMeta.instanceId
          )
          // The flag is cleared only after the event is tracked. If tracking throws, this card and
          // the rest of the loop stay new.
          repository.updateNewCardState(cardMeta.cardId, false)
        }
      }
    } catch (throwable: Throwable) {
      sdkInstance.logger.log(1, throwable) { trackCardDeliveredErrorMessage() }
    }
  }

  private fun updateCardStateMessage(card: Card) = "$logTag updateCardState() : $card"

  private fun updateCardStateErrorMessage() = "$logTag updateCardState() : "

  /**
   * Updates the card with the first seen time and expiry time
   */
  private fun updateDisplayTimes(card: Card) {
    // firstSeen is in seconds. For example, firstSeen 1000 and expireAfterSeen 3600 give
    // deletionTime 4600. With -1 the existing deletionTime is left unchanged.
    card.metaData.campaignState.firstSeen = TimeUtils.currentSeconds()
    if (card.metaData.displayControl.expireAfterSeen != -1L) {
      card.metaData.deletionTime =
          card.metaData.campaignState.firstSeen + card.metaData.displayControl.expireAfterSeen
    }
  }

  private fun clearDataMessage() = "$logTag clearData() : "

  private fun clearDataErrorMessage() = "$logTag clearData() : "

  private fun onCardShownMessage(card: Card) =
      "$logTag onCardShown() : Card $card"

  private fun onLogoutMessage() = "$logTag onLogout() : "

  private fun onLogoutErrorMessage() = "$logTag onLogout() : "

  private fun syncDataMessage() = "$logTag syncData() : "

  private fun syncDataErrorMessage() = "$logTag syncData() : "

  private fun trackCardDeliveredMessage() = "$logTag trackCardDelivered() : "

  private fun trackCardDeliveredErrorMessage() = "$logTag trackCardDelivered() : "

  /**
   * Method to track the MOE_CARD_IMPRESSION event
   *
   * @param card the card showed
   */
  private fun trackCardImpression(context: Context, card: Card) {
    val cardProperties = EventParams()
    addCardProperties(card, cardProperties)
    cardProperties.setNonInteractive()
    AnalyticsHelper.trackEvent(
        context,
        "MOE_CARD_IMPRESSION",
        cardProperties,
        sdkInstance.instanceMeta.instanceId
    )
  }

  private val syncManager = CardSyncManager(sdkInstance)

  /**
   * Tracks delivery of the new cards that can be shown, on the instance's task thread.
   */
  fun initialise(context: Context) {
    sdkInstance.taskHandler.execute { trackCardDelivered(context) }
  }

  fun syncCards(context: Context, syncType: SyncType, dataListener: DataCallback2) {
    syncManager.syncCards(context, syncType, null, WeakReference(dataListener))
  }

  internal fun syncOnUserChange(
      context: Context,
      syncType: SyncType,
      dataListener: DataCallback2?,
      userStateData: UserStateData
  ) {
    syncManager.syncCards(context, syncType, userStateData, dataListener?.let { WeakReference(it) })
  }

  /**
   * Saves the clicked state the caller set on the card.
   */
  fun onCardClicked(context: Context, card: Card) {
    updateCardState(context, card)
  }

  fun onAppForeground(context: Context) {
    syncManager.syncCards(context, SyncType.APP_OPEN, null, null)
  }

  fun onAppBackground(context: Context) {
    sdkInstance.logger.log { "$logTag onAppBackground() : " }
  }
}
