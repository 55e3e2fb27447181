// Stand-in for the marketing SDK rich-push template parts (not served): the image-banner templates, cards and
// widgets with the fields the bundled builders read.
package models

import accessibility.AccessibilityData
import android.widget.ImageView
import model.CollapsedTemplate
import model.ExpandedTemplate

class HeaderStyle(val appNameColor: String?)

class WidgetContainer(val backgroundColor: String?)

class CollapsedImageBannerTemplate(
    type: String, val cards: List<Card>, val widgetContainer: WidgetContainer?, val isHeaderEnabled: Boolean
) : CollapsedTemplate(type)

class ExpandedImageBannerTemplate(
    type: String, val cards: List<Card>, val widgetContainer: WidgetContainer?, val isHeaderEnabled: Boolean
) : ExpandedTemplate(type)

class Card(val widgets: List<Widget>)

open class Widget(val type: String, val position: Int, val value: String)

class ImageWidget(
    position: Int, value: String, val scaleType: ImageView.ScaleType?, val accessibilityData: AccessibilityData?
) : Widget("image", position, value)
