/*
 * Maps timer display format names to patterns with one placeholder per time unit.
 */
package app.push.collapsed

@Suppress("Unused")
val timerFormats: Map<String, String> = mapOf(
    "MM:SS" to "%s:%s",
    "H:MM:SS" to "%s:%s:%s"
)
