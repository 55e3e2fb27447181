/*
 * Binds one card row from the card's first container and turns clicks on it into card actions.
 * onBind fills each view, hiding any whose widget is missing, and installs click listeners that
 * all go through onClicked. onClicked marks the card as clicked, runs the chosen actions through
 * ActionHandler and asks the CardListAdapter to rebind the same position. The image loads
 * asynchronously, and its callback posts the bitmap to the main thread through CoreUtils.
 */
package com.moengage.cards.ui.internal.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.cards.data.Card as CardTemplate
import cardsres.R
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.cards.ui.adapter.CardListAdapter
import com.moengage.cards.ui.adapter.CardViewHolder
import com.moengage.cards.ui.internal.ActionHandler
import com.moengage.cards.ui.internal.ImageLoader
import com.moengage.cards.ui.internal.formatTime
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import utils.Size

/**
 * Binds a card's first container: its text widgets in order as header and message, its image widget and its
 * button. A click on the card runs the container's actions, a click on the button the button's.
 */
internal open class BasicViewHolder(view: View, private val sdkInstance: SdkInstance) : CardViewHolder(view) {

    /**
     * Views are looked up once per holder, so the inflated layout must contain all six ids. A
     * missing id yields null, and assigning null to these non-null Kotlin properties fails when
     * the holder is constructed.
     */
    private val image: ImageView = view.findViewById(R.id.imageView)
    private val header: TextView = view.findViewById(R.id.header)
    private val message: TextView = view.findViewById(R.id.message)
    private val ctaButton: Button = view.findViewById(R.id.ctaButton)
    private val time: TextView = view.findViewById(R.id.time)
    private val unClickedIndicator: View = view.findViewById(R.id.unClickedIndicator)

    fun onBind(
        activity: Activity,
        card: CardTemplate,
        imageLoader: ImageLoader,
        position: Int,
        cardListAdapter: CardListAdapter
    ) {
        // A card with no containers returns here, before any view or listener is set for it.
        val container = card.template.containers.firstOrNull() ?: return
        // Only TEXT widgets count, in list order. With widgets [IMAGE, TEXT "A", BUTTON, TEXT
        // "B"], the header gets "A" and the message gets "B"; a third text widget is ignored.
        val texts = container.widgetList.filter { it.widgetType == WidgetType.TEXT }
        bindText(header, texts.getOrNull(0)?.content)
        bindText(message, texts.getOrNull(1)?.content)
        // The image is hidden first, so a recycled holder shows no image when this card has none;
        // only the first IMAGE widget is loaded.
        image.visibility = View.GONE
        container.widgetList.firstOrNull { it.widgetType == WidgetType.IMAGE }?.let { widget ->
            image.visibility = View.VISIBLE
            // The requested size is the ImageView's current width and height, which are 0 until
            // the view has been laid out.
            imageLoader.loadImage(activity, widget.content, image, Size(image.width, image.height), card.cardId) { view: ImageView, bitmap: Bitmap, _: Size ->
                CoreUtils.runOnMainThread { view.setImageBitmap(bitmap) }
            }
        }
        // Only the first BUTTON widget is used; its click runs the button's own actionList rather
        // than the container's action.
        val button = container.widgetList.firstOrNull { it.widgetType == WidgetType.BUTTON }
        ctaButton.visibility = if (button == null) View.GONE else View.VISIBLE
        if (button != null) {
            ctaButton.text = HtmlCompat.fromHtml(button.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
            ctaButton.setOnClickListener { onClicked(activity, button.actionList, card, position, cardListAdapter) }
        }
        // A click anywhere else on the row runs the container's action through the same onClicked
        // path.
        itemView.setOnClickListener { onClicked(activity, container.action, card, position, cardListAdapter) }
        // The dot stays visible until the card's campaign state records a click.
        unClickedIndicator.visibility = if (card.metaData.campaignState.clicked) View.GONE else View.VISIBLE
        // updatedTime is multiplied by 1000 before formatting, so it is held in seconds:
        // 1700000000 becomes 1700000000000.
        time.text = formatTime(sdkInstance, card.metaData.updatedTime * 1000)
    }

    private fun bindText(view: TextView, text: String?) {
        // Null, empty or whitespace-only text hides the view; any other text is parsed as HTML in
        // compact mode.
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!text.isNullOrBlank()) view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun onClicked(
        activity: Activity,
        actions: List<cards.action.CardAction>,
        card: CardTemplate,
        position: Int,
        cardListAdapter: CardListAdapter
    ) {
        // The clicked flag is set on the card object itself, so the rebind requested below draws
        // it as clicked; the dot is hidden at once without waiting for that rebind.
        card.metaData.campaignState.clicked = true
        unClickedIndicator.visibility = View.GONE
        ActionHandler(sdkInstance).performActions(activity, actions, card, position)
        cardListAdapter.notifyItemChanged(position)
    }
}

/**
 * The illustration template shows the same widgets with the image above the text.
 */
internal class IllustrationViewHolder(view: View, sdkInstance: SdkInstance) : BasicViewHolder(view, sdkInstance)
