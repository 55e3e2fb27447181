package urlutils

/** True when the address points at an SVG file (query and fragment ignored). */
fun String.isSvgUrl(): Boolean = substringBefore('?').substringBefore('#').endsWith(".svg", ignoreCase = true)
