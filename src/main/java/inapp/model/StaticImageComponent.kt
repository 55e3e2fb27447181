/*
 * Image component that keeps accessibility data per static image type in its own map, leaving the
 * base class's single accessibility field at its null default.
 */
package inapp.model

import accessibility.AccessibilityData
import com.moengage.inapp.internal.model.enums.InAppStaticImageType
import style.Style

internal class StaticImageComponent(
    content: String?,
    style: Style,
    val staticAccessibilityData: Map<InAppStaticImageType, AccessibilityData>
) : InAppComponent(content, style) {
    override fun toString(): String {
        return "VideoComponent(staticAccessibilityData=$staticAccessibilityData), ${super.toString()}"
    }
}
