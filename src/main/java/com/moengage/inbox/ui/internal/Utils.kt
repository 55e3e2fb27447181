/*
 * Turns a timestamp string into a short display date. Dates in a past year show as month/day/year,
 * and all others as a month abbreviation and day. Unparseable input gives an empty string.
 */
package com.moengage.inbox.ui.internal

import android.text.format.DateFormat
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun getDate(dateStr: String): String {
    try {
        // The pattern has no zone field, so the string is read in the device's default time zone;
        // a ParseException lands in the catch below.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val date = sdf.parse(dateStr)

        date?.let {
            val calendar = Calendar.getInstance()
            calendar.time = date

            val year = calendar[Calendar.YEAR]
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            // For 2021-03-05T10:00:00, a later current year gives 3/5/2021. The same year gives
            // Mar 05 in an English locale, and future years also take that second form.
            if (currentYear > year) {
                // Calendar.MONTH is zero-based
                return String.format(
                    "%d/%d/%d",
                    calendar[Calendar.MONTH] + 1,
                    calendar[Calendar.DAY_OF_MONTH],
                    calendar[Calendar.YEAR]
                )
            }

            return String.format(
                "%s %s",
                DateFormat.format("MMM", date),
                DateFormat.format("dd", date) as String
            )
        }
    } catch (e: Exception) {
        Logger.print(1, e) { "InboxUi_4.1.0_Utils getDate() : " }
    }
    return ""
}
