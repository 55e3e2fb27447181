/*
 * Converts SDK card objects into the app's CardModel. Only the first container of a card's
 * template is inspected. Widgets are located by type and id, and their HTML content is flattened
 * to text. Only navigation actions survive the conversion, and any missing value becomes an empty
 * string or null instead of failing.
 */
package app.moengage

import androidx.core.text.HtmlCompat
import app.card.CardModel
import app.cards.data.Card
import app.cards.data.MetaData
import app.cards.data.Template2
import app.cards.data.Widget2
import cards.action.CardAction
import cards.action.NavigationCardAction
import com.dortedex.net.helper.DateHelper
import com.dortedex.net.moengage.MoeCardPayload
import com.dortedex.net.moengage.MoeCardWidget

/**
 * Other action kinds map to null, so the model only carries actions the app can navigate with.
 */
private fun toActionModel(action: CardAction?): app.card.CardAction? {
    val navigationAction = action as? NavigationCardAction ?: return null

    return app.card.CardAction(
        action = navigationAction.value,
        type = navigationAction.navigationType.name,
        kvPair = navigationAction.kvPair
    )
}

private fun MetaData.getPayloadValue(key: MoeCardPayload): Any? {
    return metaData[key.id]
}

/**
 * The type comparison ignores case, so "image" matches a widget type named IMAGE. The id must also
 * match, and later containers are never searched.
 */
internal fun Template2.findWidget(widget: MoeCardWidget): Widget2? {
    return containers
        .firstOrNull()
        ?.widgetList
        ?.firstOrNull { w ->
            widget.type.equals(w.widgetType.name, true) &&
                    widget.id == w.widgetId
        }
}

/**
 * Takes the first action of the first container. It yields null if that action is not a navigation
 * action.
 */
internal fun Template2.toPrimaryAction(): app.card.CardAction? {
    return containers
        .firstOrNull()
        ?.action
        ?.firstOrNull()
        ?.let(::toActionModel)
}

internal fun Card.toCardModel(): CardModel {
    // The model id is the numeric id rendered as text, e.g. 42 becomes "42". The SDK's own card id
    // is kept separately as cardId.
    val cardId = numericId.toString()
    val rawId = this.cardId

    // A missing campaign value becomes an empty string rather than null.
    val campaignId = metaData
        .getPayloadValue(MoeCardPayload.CAMPAIGN_ID)
        ?.toString()
        .orEmpty()

    val campaignName = metaData
        .getPayloadValue(MoeCardPayload.CAMPAIGN_NAME)
        ?.toString()
        .orEmpty()

    val imageWidget = template.findWidget(MoeCardWidget.IMAGE)
    val headerWidget = template.findWidget(MoeCardWidget.HEADER)
    val messageWidget = template.findWidget(MoeCardWidget.MESSAGE)
    val buttonWidget = template.findWidget(MoeCardWidget.BUTTON)

    // Widget texts are HTML; render them to plain text and drop blank paragraph breaks
    val imageUrl = imageWidget?.content ?: ""
    // Every "\n\n" is removed, not just the trailing ones, so "A\n\nB" becomes "AB".
    val header = HtmlCompat.fromHtml(headerWidget?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString().replace("\n\n", "")
    val message = HtmlCompat.fromHtml(messageWidget?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString().replace("\n\n", "")
    val buttonText = HtmlCompat.fromHtml(buttonWidget?.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString().replace("\n\n", "")

    // updatedTime is multiplied by 1000 before conversion, so it is treated as seconds. For
    // example, 1000 becomes 1000000 milliseconds.
    val dateUpdated = DateHelper.convertEpochTimeToDateString(
        metaData.updatedTime * 1000,
        "dd MMM yyyy"
    )

    val cardCategory = category
    val templateAction = template.toPrimaryAction()
    // The button's own action comes from its first action entry and is separate from the
    // template-wide default action.
    val buttonAction = toActionModel(
        buttonWidget?.actionList?.firstOrNull()
    )

    return CardModel(
        id = cardId,
        campaignId = campaignId,
        campaignName = campaignName,
        cardId = rawId,
        category = cardCategory,
        imageUrl = imageUrl,
        title = header,
        description = message,
        buttonText = buttonText,
        date = dateUpdated,
        defaultAction = templateAction,
        ctaAction = buttonAction,
        raw = this
    )
}

/**
 * Keeps list order and size, with exactly one model per card.
 */
internal fun List<Card>.toCardModels(): List<CardModel> = map { it.toCardModel() }
