/*
 * Base model for in-app components, holding optional text content, a style and optional
 * accessibility data that defaults to null.
 */
package inapp.model

import accessibility.AccessibilityData
import style.Style

internal open class InAppComponent(
    val content: String?,
    val style: Style,
    val accessibilityData: AccessibilityData? = null
) {
    override fun toString(): String {
        return "InAppComponent(content=$content, style=$style, accessibilityData=$accessibilityData)"
    }
}
