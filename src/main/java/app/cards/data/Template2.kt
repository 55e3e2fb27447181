package app.cards.data

import com.moengage.cards.core.model.enums.TemplateType

/**
 * A card's layout: its template type, its ordered containers and extra key-value data. toString
 * prints it as Template.
 */
class Template2(
    val templateType: TemplateType, val containers: List<CardContainer>,
    val additionalData: Map<String, Any>
) {
    override fun toString(): String {
        return "Template(templateType=$templateType, containers=$containers, additionalData=$additionalData)"
    }
}
