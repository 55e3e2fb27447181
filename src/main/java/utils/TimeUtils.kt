package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The current time in the units the callers store, and conversions between them. */
object TimeUtils {

    fun currentMillis(): Long = System.currentTimeMillis()

    fun currentTimeMillis(): Long = currentMillis()

    fun currentTime(): Long = currentMillis()

    fun currentSeconds(): Long = currentMillis() / 1000L

    /** [seconds] since the epoch, as milliseconds. */
    fun toMillis(seconds: Long): Long = seconds * 1000L

    /** [millis] as a local date and time, e.g. "05 Mar 2024, 14:30". */
    fun formatTime(millis: Long): String =
        SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()).format(Date(millis))
}
