package com.dortedex.net.helper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date text conversions with explicit patterns; text that does not parse gives null or itself back. */
object DateHelper {
    fun convertStringToDate(date: String, pattern: String): Date? =
        try { SimpleDateFormat(pattern, Locale.getDefault()).parse(date) } catch (e: Exception) { null }

    fun convertDateFormat(date: String, fromPattern: String, toPattern: String): String =
        convertStringToDate(date, fromPattern)?.let { SimpleDateFormat(toPattern, Locale.getDefault()).format(it) } ?: date

    fun convertEpochTimeToDateString(epochMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(epochMillis))
}
