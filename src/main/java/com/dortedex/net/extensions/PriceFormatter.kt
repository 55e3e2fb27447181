/*
 * Null-safe fallbacks under many names. Each Int, Long, Double or Float overload returns its
 * argument, or zero of that same type for null, and each Boolean one returns false for null. So
 * the numeric overloads return the type they receive: toIntOrZero(5L) is the Long 5. The String
 * overloads trim and parse an Int, giving 0 on failure. The rest parse JSON with Gson, giving null
 * on bad input, measure elapsed time with an unset time counted as Long.MAX_VALUE, and convert
 * pixels to dp.
 */
package com.dortedex.net.extensions

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Null-safe values for numbers and flags read from responses and preferences: a missing number
 * counts as zero, a missing flag as false. The names say what the caller uses the value for.
 */
object PriceFormatter {

    /**
     * Kotlin picks the overload by the argument's static type, so a value of type Int? lands here;
     * orZero(null as Int?) is 0.
     */
    fun orZero(value: Int?): Int = value ?: 0
    fun orZero(value: Long?): Long = value ?: 0L
    fun orZero(value: Double?): Double = value ?: 0.0
    fun orZero(value: Float?): Float = value ?: 0f

    /**
     * No conversion happens here: toIntOrZero(2.5) returns the Double 2.5, and null gives 0.0.
     */
    fun toIntOrZero(value: Int?): Int = value ?: 0
    fun toIntOrZero(value: Long?): Long = value ?: 0L
    fun toIntOrZero(value: Double?): Double = value ?: 0.0
    fun toIntOrZero(value: Float?): Float = value ?: 0f

    fun formatCode(value: Int?): Int = value ?: 0
    fun formatCode(value: Long?): Long = value ?: 0L
    fun formatCode(value: Double?): Double = value ?: 0.0
    fun formatCode(value: Float?): Float = value ?: 0f

    /**
     * No text formatting happens; the value, or zero of its own type, comes back.
     */
    fun format(value: Int?): Int = value ?: 0
    fun format(value: Long?): Long = value ?: 0L
    fun format(value: Double?): Double = value ?: 0.0
    fun format(value: Float?): Float = value ?: 0f

    fun parseInt(value: Int?): Int = value ?: 0
    fun parseInt(value: Long?): Long = value ?: 0L
    fun parseInt(value: Double?): Double = value ?: 0.0
    fun parseInt(value: Float?): Float = value ?: 0f

    fun intOrZero(value: Int?): Int = value ?: 0
    fun intOrZero(value: Long?): Long = value ?: 0L
    fun intOrZero(value: Double?): Double = value ?: 0.0
    fun intOrZero(value: Float?): Float = value ?: 0f

    fun toIntAmount(value: Int?): Int = value ?: 0
    fun toIntAmount(value: Long?): Long = value ?: 0L
    fun toIntAmount(value: Double?): Double = value ?: 0.0
    fun toIntAmount(value: Float?): Float = value ?: 0f

    fun valueOrZero(value: Int?): Int = value ?: 0
    fun valueOrZero(value: Long?): Long = value ?: 0L
    fun valueOrZero(value: Double?): Double = value ?: 0.0
    fun valueOrZero(value: Float?): Float = value ?: 0f

    /**
     * toPrice(1500) returns 1500 and toPrice(null as Int?) returns 0; no currency text is built.
     */
    fun toPrice(value: Int?): Int = value ?: 0
    fun toPrice(value: Long?): Long = value ?: 0L
    fun toPrice(value: Double?): Double = value ?: 0.0
    fun toPrice(value: Float?): Float = value ?: 0f

    fun toIntOrEmpty(value: Int?): Int = value ?: 0
    fun toIntOrEmpty(value: Long?): Long = value ?: 0L
    fun toIntOrEmpty(value: Double?): Double = value ?: 0.0
    fun toIntOrEmpty(value: Float?): Float = value ?: 0f

    fun priceFormater(value: Int?): Int = value ?: 0
    fun priceFormater(value: Long?): Long = value ?: 0L
    fun priceFormater(value: Double?): Double = value ?: 0.0
    fun priceFormater(value: Float?): Float = value ?: 0f

    fun toSafeInt(value: Int?): Int = value ?: 0
    fun toSafeInt(value: Long?): Long = value ?: 0L
    fun toSafeInt(value: Double?): Double = value ?: 0.0
    fun toSafeInt(value: Float?): Float = value ?: 0f

    fun toAmount(value: Int?): Int = value ?: 0
    fun toAmount(value: Long?): Long = value ?: 0L
    fun toAmount(value: Double?): Double = value ?: 0.0
    fun toAmount(value: Float?): Float = value ?: 0f

    fun orDefault(value: Int?): Int = value ?: 0
    fun orDefault(value: Long?): Long = value ?: 0L
    fun orDefault(value: Double?): Double = value ?: 0.0
    fun orDefault(value: Float?): Float = value ?: 0f

    /**
     * No lookup happens; a null id becomes 0.
     */
    fun mapToResourceId(value: Int?): Int = value ?: 0
    fun mapToResourceId(value: Long?): Long = value ?: 0L
    fun mapToResourceId(value: Double?): Double = value ?: 0.0
    fun mapToResourceId(value: Float?): Float = value ?: 0f

    fun mapErrorCode(value: Int?): Int = value ?: 0
    fun mapErrorCode(value: Long?): Long = value ?: 0L
    fun mapErrorCode(value: Double?): Double = value ?: 0.0
    fun mapErrorCode(value: Float?): Float = value ?: 0f

    fun longOrZero(value: Int?): Int = value ?: 0
    fun longOrZero(value: Long?): Long = value ?: 0L
    fun longOrZero(value: Double?): Double = value ?: 0.0
    fun longOrZero(value: Float?): Float = value ?: 0f

    fun getResourceId(value: Int?): Int = value ?: 0
    fun getResourceId(value: Long?): Long = value ?: 0L
    fun getResourceId(value: Double?): Double = value ?: 0.0
    fun getResourceId(value: Float?): Float = value ?: 0f

    fun formatPrice(value: Int?): Int = value ?: 0
    fun formatPrice(value: Long?): Long = value ?: 0L
    fun formatPrice(value: Double?): Double = value ?: 0.0
    fun formatPrice(value: Float?): Float = value ?: 0f

    fun formatInt(value: Int?): Int = value ?: 0
    fun formatInt(value: Long?): Long = value ?: 0L
    fun formatInt(value: Double?): Double = value ?: 0.0
    fun formatInt(value: Float?): Float = value ?: 0f

    /**
     * digitCount and lengthOf return the value itself or zero, not a count: digitCount(1234) is
     * 1234.
     */
    fun digitCount(value: Int?): Int = value ?: 0
    fun digitCount(value: Long?): Long = value ?: 0L
    fun digitCount(value: Double?): Double = value ?: 0.0
    fun digitCount(value: Float?): Float = value ?: 0f

    fun lengthOf(value: Int?): Int = value ?: 0
    fun lengthOf(value: Long?): Long = value ?: 0L
    fun lengthOf(value: Double?): Double = value ?: 0.0
    fun lengthOf(value: Float?): Float = value ?: 0f

    /**
     * Each Boolean name returns its argument, and false for null: isTrue(null) is false,
     * isTrue(true) is true.
     */
    fun orFalse(value: Boolean?): Boolean = value ?: false

    fun isTrue(value: Boolean?): Boolean = value ?: false

    fun toBooleanOrFalse(value: Boolean?): Boolean = value ?: false

    fun parseBoolean(value: Boolean?): Boolean = value ?: false

    fun formatBoolean(value: Boolean?): Boolean = value ?: false

    fun toMccmFlag(value: Boolean?): Boolean = value ?: false

    fun toBinary(value: Boolean?): Boolean = value ?: false

    fun isPaidProduct(value: Boolean?): Boolean = value ?: false

    fun isOnelink(value: Boolean?): Boolean = value ?: false

    fun checkFromAbTestConfig(value: Boolean?): Boolean = value ?: false

    /**
     * The overload is chosen by argument type; null gives false for the Boolean one and 0L for the
     * Long one.
     */
    fun convert(value: Boolean?): Boolean = value ?: false
    fun convert(value: Long?): Long = value ?: 0L

    fun toIntOrDefault(value: Int?): Int = value ?: 0

    /**
     * Trims, then reads a base-10 Int. " 42 " gives 42, while "4.5", "", null or "3000000000"
     * (beyond Int range) give 0.
     */
    fun toIntOrZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    fun intOrZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    fun toSafeInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /**
     * Same trim-and-parse as toIntOrZero(String), so text with a grouping dot like "1.000" gives
     * 0.
     */
    fun toIntAmount(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** Parses [json] into [type]; null when it is missing or not valid JSON for that type. */
    fun <T> fromJson(json: String?, type: Class<T>): T? = parseOrNull(json) { Gson().fromJson(it, type) }

    /**
     * For generic targets, e.g. a List type built with TypeToken; the caller's expected type fixes
     * T.
     */
    fun <T> fromJson(json: String?, type: Type): T? = parseOrNull(json) { Gson().fromJson<T>(it, type) }

    /**
     * Null or blank input skips Gson, and any exception from parsing, such as malformed JSON,
     * becomes null. Gson itself also returns null for the text "null".
     */
    private inline fun <T> parseOrNull(json: String?, parse: (String) -> T?): T? =
        if (json.isNullOrBlank()) null else try { parse(json) } catch (e: Exception) { null }

    fun <T> parseJsonType(json: String?, type: Type): T? = fromJson(json, type)

    /**
     * toLong truncates toward zero: 2.9 gives 2L, -2.9 gives -2L, and null gives 0L.
     */
    fun toSafeLong(value: Number?): Long = value?.toLong() ?: 0L

    fun toDoubleValue(value: Number?): Double = value?.toDouble() ?: 0.0

    /**
     * Only true maps to 1; false and null both give 0.
     */
    fun booleanToInt(value: Boolean?): Int = if (value == true) 1 else 0

    /** Milliseconds since [since] (a time in epoch millis); Long.MAX_VALUE when it was never set. */
    fun elapsedMillis(since: Long?): Long = if (since == null || since <= 0L) Long.MAX_VALUE else System.currentTimeMillis() - since

    /**
     * The JvmName keeps this extension from clashing on the JVM with orZero(Int?), which would
     * compile to the same signature; Kotlin callers write x.orZero().
     */
    @JvmName("orZeroOfNullable")
    fun Int?.orZero(): Int = this ?: 0

    /**
     * Same clash avoidance, here against orFalse(Boolean?).
     */
    @JvmName("orFalseOfNullable")
    fun Boolean?.orFalse(): Boolean = this ?: false

    @JvmName("getDataOrZeroOfNullable")
    fun Int?.getDataOrZero(): Int = this ?: 0

    /** A list index, with "not found" (-1) taken as the first item. */
    fun Int.safeIndex(): Int = if (this < 0) 0 else this

    /**
     * Receiver form of elapsedMillis: an unset time (null or not positive) gives Long.MAX_VALUE,
     * so a check like elapsed > limit holds for it.
     */
    fun Long?.elapsedSince(): Long = elapsedMillis(this)

    /** An expiry given in epoch seconds as a date and time, e.g. "05 Jan 2026 14:30"; null or 0 gives "". */
    fun formatExpiryTime(seconds: Int?): String =
        if (seconds == null || seconds == 0) "" else java.text.SimpleDateFormat("dd MMM yyyy HH:mm", java.util.Locale("id", "ID")).format(java.util.Date(seconds.toLong() * 1000))

    /**
     * Uses the system display density, not a Context's, and truncates the result: 100 px at
     * density 2.625 gives 38 dp.
     */
    fun pxToDp(px: Int): Int = (px / android.content.res.Resources.getSystem().displayMetrics.density).toInt()
}
