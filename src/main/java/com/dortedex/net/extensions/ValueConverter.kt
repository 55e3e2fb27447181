package com.dortedex.net.extensions

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Null-safe conversions for values read from responses and arguments: a missing number counts as
 * zero, a missing flag as false.
 */
object ValueConverter {

    /** The same conversions, as some callers name them. */
    val Converter: ValueConverter get() = this

    fun convertLong(value: Number?): Long = value?.toLong() ?: 0L

    fun toBooleanValue(value: Boolean?): Boolean = value ?: false

    fun orZero(value: Int?): Int = value ?: 0
    fun orZero(value: Long?): Long = value ?: 0L
    fun orZero(value: Double?): Double = value ?: 0.0
    fun orZero(value: Float?): Float = value ?: 0f

    fun convert(value: Int?): Int = value ?: 0
    fun convert(value: Long?): Long = value ?: 0L
    fun convert(value: Double?): Double = value ?: 0.0
    fun convert(value: Float?): Float = value ?: 0f

    fun toIntOrZero(value: Int?): Int = value ?: 0
    fun toIntOrZero(value: Long?): Long = value ?: 0L
    fun toIntOrZero(value: Double?): Double = value ?: 0.0
    fun toIntOrZero(value: Float?): Float = value ?: 0f

    fun toIntValue(value: Int?): Int = value ?: 0
    fun toIntValue(value: Long?): Long = value ?: 0L
    fun toIntValue(value: Double?): Double = value ?: 0.0
    fun toIntValue(value: Float?): Float = value ?: 0f

    fun toInt(value: Int?): Int = value ?: 0
    fun toInt(value: Long?): Long = value ?: 0L
    fun toInt(value: Double?): Double = value ?: 0.0
    fun toInt(value: Float?): Float = value ?: 0f

    fun safeValue(value: Int?): Int = value ?: 0
    fun safeValue(value: Long?): Long = value ?: 0L
    fun safeValue(value: Double?): Double = value ?: 0.0
    fun safeValue(value: Float?): Float = value ?: 0f

    fun toSafeInt(value: Int?): Int = value ?: 0
    fun toSafeInt(value: Long?): Long = value ?: 0L
    fun toSafeInt(value: Double?): Double = value ?: 0.0
    fun toSafeInt(value: Float?): Float = value ?: 0f

    fun toNonNullInt(value: Int?): Int = value ?: 0
    fun toNonNullInt(value: Long?): Long = value ?: 0L
    fun toNonNullInt(value: Double?): Double = value ?: 0.0
    fun toNonNullInt(value: Float?): Float = value ?: 0f

    fun convertInt(value: Int?): Int = value ?: 0
    fun convertInt(value: Long?): Long = value ?: 0L
    fun convertInt(value: Double?): Double = value ?: 0.0
    fun convertInt(value: Float?): Float = value ?: 0f

    fun orDefault(value: Int?): Int = value ?: 0
    fun orDefault(value: Long?): Long = value ?: 0L
    fun orDefault(value: Double?): Double = value ?: 0.0
    fun orDefault(value: Float?): Float = value ?: 0f

    fun convert(value: Boolean?): Boolean = value ?: false

    fun orFalse(value: Boolean?): Boolean = value ?: false

    fun toBooleanOrFalse(value: Boolean?): Boolean = value ?: false

    fun toBoolean(value: Boolean?): Boolean = value ?: false

    fun toNonNullBoolean(value: Boolean?): Boolean = value ?: false

    fun convertBoolean(value: Boolean?): Boolean = value ?: false

    fun unwrap(value: Boolean?): Boolean = value ?: false

    fun toSafeBoolean(value: Boolean?): Boolean = value ?: false

    fun isTrue(value: Boolean?): Boolean = value ?: false

    fun convertShowFlag(value: Boolean?): Boolean = value ?: false

    fun toIntOrZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    fun toSafeInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    fun toInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** Parses [json] into [type]; null when it is missing or not valid JSON for that type. */
    fun <T> fromJson(json: String?, type: Class<T>): T? = parseOrNull(json) { Gson().fromJson(it, type) }

    fun <T> fromJson(json: String?, type: Type): T? = parseOrNull(json) { Gson().fromJson<T>(it, type) }

    private inline fun <T> parseOrNull(json: String?, parse: (String) -> T?): T? =
        if (json.isNullOrBlank()) null else try { parse(json) } catch (e: Exception) { null }

    fun toDouble(value: Number?): Double = value?.toDouble() ?: 0.0

    fun toLongValue(value: Number?): Long = value?.toLong() ?: 0L

    fun toLongOrZero(value: Number?): Long = value?.toLong() ?: 0L

    fun orZeroLong(value: Number?): Long = value?.toLong() ?: 0L

    @JvmName("orZeroOfNullable")
    fun Int?.orZero(): Int = this ?: 0

    @JvmName("orFalseOfNullable")
    fun Boolean?.orFalse(): Boolean = this ?: false
}
