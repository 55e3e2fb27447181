/*
 * Inbox helpers: formatTime renders a timestamp with the configured inbox date format, and
 * getCategories returns the card categories for the instance's app id, with "All" in front when
 * cards are enabled.
 */
package com.moengage.cards.ui.internal

import android.content.Context
import com.moengage.cards.core.MoECardHelper
import logging.Logger
import com.moengage.core.internal.model.SdkInstance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatTime(
    sdkInstance: SdkInstance,
    timeStamp: Long
): String {
    return try {
        val simpleDateFormat =
            SimpleDateFormat(sdkInstance.appConfig.inBoxConfig.dateFormat, Locale.getDefault())
        // timeStamp is read as milliseconds since the epoch, as Date requires.
        simpleDateFormat.format(Date(timeStamp))
    } catch (t: Exception) {
        Logger.print(1, t) { "CardsUI_1.5.1_Utils getTime()" }
        /**
         *  Date format for Oct 17, 09:25 AM
         * */
        val simpleDateFormat = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
        simpleDateFormat.format(Date(timeStamp))
    }
}

fun getCategories(context: Context, sdkInstance: SdkInstance): List<String> {
    val categories = MoECardHelper.getCardCategories(context, sdkInstance.instanceMeta.getAppId())

    // When cards are disabled, the fetched list is returned unchanged and has no "All" entry.
    if (!MoECardHelper.isCardsEnabled(context, sdkInstance.instanceMeta.getAppId())) {
        return categories
    }

    /**
     * Adds a category "All" in front of the fetched categories.
     */
    val tempCategories = mutableListOf("All")
    // For fetched categories [Offers, News], the result is [All, Offers, News].
    tempCategories.addAll(categories)

    return tempCategories.toList()
}
