package cards.logic

import comparator.AttributeComparator
import app.cards.model.CardMeta
import java.util.Calendar
import logging.Logger
import app.cards.data.Showtime

/**
 * The CardEvaluator Class is responsible for all logic or validation checks associated to cards
 */
class CardEvaluator(private val logger: Logger) {

  private val logTag = "CardsCore_3.1.1_Evaluator"

  /**
   * Given card information and card meta , this method will evaluate if the card can be shown to
   * the user
   *
   * @param card card information
   * @return true if this card can be shown
   */
  internal fun canShowCard(card: CardMeta, currentTime: Long): Boolean {
    // The checks run in order and only the first failing one is logged.
    when {
      // -1 means no limit. The check uses totalShowCount, so with maxCount 3 a card shown 3 times
      // is hidden.
      card.displayControl.maxCount != -1L && card.campaignState.totalShowCount >= card.displayControl.maxCount -> {
        logger.log(3) { maxShowCountMessage(card) }
        return false
      }

      // If either slot bound is empty, the card is always in the slot.
      !isInTimeSlot(card.displayControl.showtime) -> {
        logger.log(3) { timeSlotMessage(card) }
        return false
      }
      // deletionTime is compared in seconds.
      card.deletionTime != -1L && card.deletionTime < currentTime / 1000 -> {
        logger.log(3) { expiredMessage(card) }
        return false
      }
      else -> {
        return true
      }
    }
  }

  private fun maxShowCountMessage(card: CardMeta) =
      "$logTag canShowCard() : Cannot show card, already shown max times. Card-id: ${card.cardId}"

  private fun timeSlotMessage(card: CardMeta) =
      "$logTag canShowCard() : Cannot show card, not in the time slot. Card-id: ${card.cardId}"

  private fun expiredMessage(card: CardMeta) =
      "$logTag canShowCard() : Card has expired. Card-id: ${card.cardId}"

  /**
   * [startTime] and [endTime] are used in a different way as compared to the rest of the code base.
   * Here these values are treated as time in HHMM format.I.e, if the current time is 9:45 then the
   * the actual integer used to compare the two time would be 945.
   */
  fun isInTimeSlot(showtime: Showtime): Boolean {
    // return if either value is empty.
    if (showtime.endTime.isEmpty() || showtime.startTime.isEmpty()) return true

    // {9, 45}
    val currentTime = showtime.startTime.split(":")
    // 945
    val startTimeHHMM = (currentTime[0].toInt() * 100) + currentTime[1].toInt()

    // "18:30" becomes 1830. A value without ":" or with non-digits throws here.
    val endTime = showtime.endTime.split(":")
    val endTimeHHMM = (endTime[0].toInt() * 100) + endTime[1].toInt()

    // Hour and minute come from the device's default time zone.
    val calendar = Calendar.getInstance()
    return AttributeComparator().isInTimeRange(
        startTimeHHMM.toLong(), endTimeHHMM.toLong(),
        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)
    )
  }

  /**
   * Given a list of cards, this method returns the cards that can be shown to the user
   *
   * @param cardList card information
   * @return list of cards that can be shown
   */
  fun filterShowableCards(cardList: List<CardMeta>, currentTime: Long): List<CardMeta> =
      cardList.filter { canShowCard(it, currentTime) }

  /**
   * Checks if data needs to be refresh as per sync internal and last time sync was done.
   * @return `true` if cards were never synced or the sync interval has elapsed since last sync.
   */
  fun shouldSyncData(
    hasCardsSynced: Boolean, syncInterval: Long,
    lastSyncTime: Long, currentTime: Long
  ) = !hasCardsSynced || isSyncIntervalElapsed(
      lastSyncTime, syncInterval,
      currentTime
  )

  /**
   * Checks if sync interval has elapsed as per provided configurations
   * for basic sync.
   * @return `true` if interval has elapsed.
   */
  fun isSyncIntervalElapsed(lastSyncTime: Long, syncInterval: Long, currentTime: Long) =
      lastSyncTime + syncInterval < currentTime
}
