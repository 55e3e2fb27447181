/*
 * Four per-thread DecimalFormat slots, each empty until a thread sets it.
 */
package text.format

import java.text.DecimalFormat

val debugEnabled: Boolean = false

private val decimalFormats: Array<ThreadLocal<DecimalFormat>> =
    Array(4) { ThreadLocal<DecimalFormat>() }
