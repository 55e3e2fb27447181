/*
 * A container groups a template's widgets with an optional style and its own actions. toString
 * labels containerId as id.
 */
package app.cards.data

import cards.action.CardAction
import cards.style.ContainerStyle

class CardContainer(
    val containerId: Long,
    val type: String,
    val style: ContainerStyle?,
    val widgetList: List<Widget2>,
    val action: List<CardAction>
) {
    override fun toString(): String {
        return "Container(id=$containerId, type='$type', style=$style, widgetList=$widgetList, action=$action)"
    }
}
