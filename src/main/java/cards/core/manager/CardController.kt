package cards.core.manager

import accessibility.AccessibilityData
import app.analytics6.MoEAnalyticsHelper as AnalyticsHelper
import android.content.Context
import app.cards.data.Card
import app.cards.data.CardData
import app.listener.DataCallback2 as DataCallback
import app.moengage.resources.EventParams
import com.moengage.cards.core.internal.repository.CardParser
import com.moengage.cards.core.model.enums.CardStaticImageType
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils

/**
 * Implementation of methods provided by CardHelper for managing and interacting with cards.
 * This class serves as an internal implementation detail and should not be used directly.
 *
 * This controller provides methods for:
 * - Managing card inbox lifecycle (open, close, refresh)
 * - Card categorization and retrieval
 * - Card interaction tracking (click, deletion)
 */
internal class CardController {
    private val logTag = "CardsCore_3.1.1_CardHelperInternal"

    /*
     * Initializes the inbox for display and interaction.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     */
    fun initialiseInbox(context: Context, sdkInstance: SdkInstance) {
        CardInstanceRegistry.getController(sdkInstance).initialise(context)
    }

    /*
     * Updates an existing card with new data or state changes.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     * @param card The card object to update
     */
    fun updateCard(context: Context, sdkInstance: SdkInstance, card: Card) {
        CardInstanceRegistry.getController(sdkInstance).updateCardState(context, card)
    }

    /*
     * Deletes one or more cards from the inbox.
     * This operation is performed asynchronously on a background thread.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     * @param cards List of cards to be deleted
     */
    fun deleteCards(context: Context, sdkInstance: SdkInstance, cards: List<Card>) {
        // The outer catch covers a failure to hand the work to taskHandler. The inner catch covers
        // failures while deleting. The caller returns before any card is deleted.
        try {
            sdkInstance.taskHandler.execute {
                try {
                    // One try wraps the whole loop, so a card that throws stops the loop. Cards
                    // after it in the list are neither deleted, recorded nor tracked.
                    cards.forEach { card ->
                        CardInstanceRegistry.getRepository(context, sdkInstance).deleteCard(card.cardId)
                        // This runs after deleteCard, so an id is recorded in deliveredCardIds
                        // only when its delete did not throw.
                        CardInstanceRegistry.getStorage(sdkInstance).deliveredCardIds
                            .add(card.cardId)
                        // The dismissed event is sent last, so it fires only for a card whose
                        // delete and recording both succeeded.
                        trackCardDismissed(context, sdkInstance, card)
                    }
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable) { "$logTag deleteCard() : " }
                }
            }
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception) { "$logTag deleteCard() : " }
        }
    }

    /*
     * Tracks card dismissal event for analytics.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     * @param card The card object being dismissed
     */
    private fun trackCardDismissed(
        context: Context,
        sdkInstance: SdkInstance,
        card: Card,
    ) {
        // The properties hold the card category plus every entry of the card's metadata map.
        val properties =
            EventParams().apply {
                addCardProperties(card, this)
            }
        AnalyticsHelper.trackEvent(
            context,
            "MOE_CARD_DISMISSED",
            properties,
            sdkInstance.getInstanceMeta().instanceId,
        )
    }

    /*
     * Retrieves all available card categories.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     * @return List of category identifiers
     */
    fun getCardCategories(
        context: Context,
        sdkInstance: SdkInstance,
    ): List<String> =
        try {
            CardInstanceRegistry.getRepository(context, sdkInstance).getCardCategories()
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception) { "$logTag getCardCategories() : " }
            // Any failure, including creating the repository, gives an empty list rather than an
            // exception.
            emptyList()
        }

    /*
     * Retrieves cards for a specific category.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     * @param category The category identifier
     * @return CardData object containing cards for the category
     */
    fun getCardsForCategory(
        context: Context,
        sdkInstance: SdkInstance,
        category: String,
    ): CardData {
        // This starts empty and is assigned inside the try, so the catch still returns any
        // accessibility data read before a later step failed.
        var staticImageAccessibilityData: Map<CardStaticImageType, AccessibilityData> = mapOf()
        // This call is outside the try, so a failure to create the repository reaches the caller
        // instead of giving an empty CardData.
        val storage = CardInstanceRegistry.getRepository(context, sdkInstance)
        try {
            staticImageAccessibilityData = storage.getStaticImagesAccessibilityData()
            // A blank category never reaches the parser. It gives no cards but still carries the
            // accessibility data.
            if (category.isBlank()) {
                return CardData(CoreUtils.getAccountMeta(sdkInstance), emptyList(), staticImageAccessibilityData)
            }
            val parser = CardParser(sdkInstance.logger)
            val cardList = parser.parse(storage.getCardsJsonForCategory(category))
            return CardData(CoreUtils.getAccountMeta(sdkInstance), cardList, staticImageAccessibilityData)
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception) { "$logTag getCardForCategory() : " }
            // If parsing or the category read fails, the card list is empty but the accessibility
            // data loaded earlier is kept.
            return CardData(CoreUtils.getAccountMeta(sdkInstance), emptyList(), staticImageAccessibilityData)
        }
    }

    /*
     * Handles inbox open event and triggers card synchronization.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     * @param dataListener Callback for receiving card sync status
     */
    fun onInboxOpen(
        context: Context,
        sdkInstance: SdkInstance,
        dataListener: DataCallback,
    ) {
        sdkInstance.logger.log { "$logTag onInboxOpen() : " }
        // The inbox-clicked event is tracked on every open, before initialisation and sync, so it
        // is sent even if the sync later fails.
        AnalyticsHelper.trackEvent(
            context,
            "MOE_CARD_INBOX_CLICKED",
            EventParams(),
            sdkInstance.getInstanceMeta().instanceId,
        )
        // The controller is initialised before the sync starts on each open, not only the first
        // time.
        CardInstanceRegistry.getController(sdkInstance).initialise(context)
        CardInstanceRegistry.getController(sdkInstance)
            .syncCards(
                context,
                SyncType.INBOX_OPEN,
                dataListener,
            )
    }

    /*
     * Handles app going to background event for cleanup.
     *
     * @param sdkInstance The SDK instance
     */
    fun onInboxGoingToBackground(sdkInstance: SdkInstance) {
        try {
            sdkInstance.logger.log { "$logTag onInboxGoingToBackground() : " }
            // This drops every impression id held for this instance, so the set is empty until new
            // ids are added.
            CardInstanceRegistry
                .getStorage(sdkInstance)
                .impressionCardIds
                .clear()
        } catch (exception: Throwable) {
            sdkInstance.logger.log(
                1,
                exception,
            ) { "$logTag onInboxGoingToBackground() : " }
        }
    }

    /*
     * Handles pull-to-refresh action and triggers card synchronization.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     * @param dataListener Callback for receiving refresh status
     */
    fun onPullToRefresh(
        context: Context,
        sdkInstance: SdkInstance,
        dataListener: DataCallback,
    ) {
        CardInstanceRegistry.getController(sdkInstance).syncCards(context, SyncType.PULL_TO_REFRESH, dataListener)
    }

    /*
     * Tracks card click event and updates card state.
     *
     * @param context The application context
     * @param sdkInstance The SDK instance
     * @param card The clicked card
     * @param widgetId Id of the widget the card was clicked in, or -1 if none
     */
    fun onCardClicked(
        context: Context,
        sdkInstance: SdkInstance,
        card: Card,
        widgetId: Int,
    ) {
        try {
            val properties =
                EventParams().apply {
                    addCardProperties(card, this)
                    // -1 means the click came from no widget, so moe_widget_id is left out of the
                    // event.
                    if (widgetId != -1) {
                        addAttribute("moe_widget_id", widgetId)
                    }
                }
            AnalyticsHelper.trackEvent(
                context,
                "MOE_CARD_CLICKED",
                properties,
                sdkInstance.getInstanceMeta().instanceId,
            )

            // The state changes happen after the event is built and tracked. If tracking throws,
            // the card stays unclicked and the controller is not told.
            card.metaData.campaignState.clicked = true
            card.metaData.shown = false

            // The controller receives the same card object, already marked clicked and not shown.
            CardInstanceRegistry.getController(sdkInstance).onCardClicked(context, card)
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception) { "$logTag trackCardClicked() : " }
        }
    }
}
