package dateformat

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the screens show and compare them, and the time checks behind caches, cooldowns and
 * refresh intervals (all times in epoch milliseconds).
 */
object DateFormatHelper {

    /** Locale flag of [formatDate] and [convertDate]: 1 writes month names in Indonesian. */
    private const val LOCALE_INDONESIAN = 1

    fun now(): Date = Date()

    fun currentMillis(): Long = System.currentTimeMillis()

    fun currentTimeMillis(): Long = currentMillis()

    fun getTimestamp(): Long = currentMillis()

    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** [date] read with [pattern]; null when it does not match. */
    fun parseDate(date: String, pattern: String): Date? = try {
        SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }.parse(date)
    } catch (e: ParseException) {
        null
    }

    /**
     * [date] rewritten from [fromPattern] to [toPattern]; month and day names in Indonesian when
     * [locale] is 1. A date that does not match [fromPattern] comes back unchanged.
     */
    fun formatDate(date: String, fromPattern: String, toPattern: String, locale: Int = 0): String {
        val parsed = parseDate(date, fromPattern) ?: return date
        val outLocale = if (locale == LOCALE_INDONESIAN) Locale("id", "ID") else Locale.getDefault()
        return SimpleDateFormat(toPattern, outLocale).format(parsed)
    }

    fun convertDate(date: String, fromPattern: String, toPattern: String, locale: Int = 0): String =
        formatDate(date, fromPattern, toPattern, locale)

    /** Whether now lies between [start] and [end], both "yyyy-MM-dd HH:mm". */
    fun isBetween(start: String, end: String): Boolean {
        val from = parseDate(start, "yyyy-MM-dd HH:mm") ?: return false
        val to = parseDate(end, "yyyy-MM-dd HH:mm") ?: return false
        val now = Date()
        return !now.before(from) && !now.after(to)
    }

    /** Runs [onWithin] while [interval] since [lastTime] has not gone by, else [onPassed]. */
    fun checkInterval(lastTime: Long, interval: Long, onWithin: () -> Unit, onPassed: () -> Unit) {
        if (currentMillis() - lastTime >= interval) onPassed() else onWithin()
    }

    /** Runs [onCooling] while [cooldown] since [lastTime] has not run out, else [onReady]. */
    fun checkCooldown(lastTime: Long, cooldown: Long, onCooling: () -> Unit, onReady: () -> Unit) {
        if (currentMillis() - lastTime < cooldown) onCooling() else onReady()
    }

    /** Loads [fromCache] until the cache's expiry time [cacheTime] has passed, then [fromApi]. */
    fun checkCacheTime(cacheTime: Long, fromCache: () -> Unit, fromApi: () -> Unit) {
        if (currentMillis() < cacheTime) fromCache() else fromApi()
    }

    /** [lastTime] is the age of the cache in millis: younger than [duration] seconds uses [findCache]. */
    fun checkCacheExpired(lastTime: Long, duration: Long, findCache: () -> Unit, notFoundCache: () -> Unit) {
        if (lastTime < duration * 1000) findCache() else notFoundCache()
    }
}
