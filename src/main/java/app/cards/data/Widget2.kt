package app.cards.data

import accessibility.AccessibilityData
import com.moengage.cards.core.model.enums.WidgetType
import cards.action.CardAction
import cards.style.WidgetStyle

/**
 * One piece of card content with optional style, actions and accessibility data. toString leaves
 * out accessibilityData, so two widgets can print the same but differ.
 */
class Widget2(
    val widgetId: Int,
    val widgetType: WidgetType,
    val content: String,
    val style: WidgetStyle?,
    val actionList: List<CardAction>,
    val accessibilityData: AccessibilityData?
) {
    override fun toString(): String {
        return "Widget(id=$widgetId, widgetType=$widgetType, content='$content', style=$style, actionList=$actionList)"
    }
}
