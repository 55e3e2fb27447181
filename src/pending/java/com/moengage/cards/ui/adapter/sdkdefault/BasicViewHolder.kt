/*
 * Binds one card to a list row. onBind first hides every optional view and restores the default
 * background, so nothing from a previously bound card remains. It then fills views from the
 * widgets of the card's first container, matched by id and type: 0 is the image, 1 the header, 2
 * the message and 3 the button. After that it sets the pin and unclicked indicators, the click and
 * long-click handlers, the background color and the time. Clicking the card or its button hides
 * the unclicked indicator and hands the actions to ActionHandler. A long click opens the delete
 * dialog through LongClickListener.
 */
package com.moengage.cards.ui.adapter.sdkdefault

import com.moengage.cards.ui.adapter.CardViewHolder as BaseViewHolder
import com.moengage.cards.ui.adapter.CardListAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.moengage.cards.model.enums.WidgetType
import com.moengage.cards.widgets.MoEUnClickedIndicator
import com.moengage.core.a_2
import controller.ActionHandler
import controller.CardController
import controller.GifSupport
import utils.Size as ViewDimension
import com.moengage.cards.ui.internal.ImageLoader
import logging.Logger
import app.cards.data.Card
import model.Container
import model.Widget
import res.R
import utils.TimeUtils
import com.moengage.core.internal.utils.CoreUtils
import utils.DisplayUtils

@Keep
class BasicViewHolder(val view: View) : BaseViewHolder(view) {

    internal val tag: String = "Cards_2.0.02_BasicViewHolder"

    val image: ImageView = view.findViewById(R.id.imageView)
    val header: TextView = view.findViewById(R.id.header)

    val unClickedIndicator: MoEUnClickedIndicator = view.findViewById(R.id.unClickedIndicator)

    val message: TextView = view.findViewById(R.id.message)
    val time: TextView = view.findViewById(R.id.time)

    val ctaButton: Button = view.findViewById(R.id.ctaButton)

    val pinIndicator: ImageView = view.findViewById(R.id.pin)

    private fun getImageViewDimensions(context: Context): ViewDimension {

        val deviceDimension = CoreUtils.getScreenDimension(context)
        // Usable width is the screen width minus an 8dp margin on each side. For example, 1080px
        // at 3x density gives 1080 - 48 = 1032, so the square is 1032 / 6 = 172 in portrait and
        // 1032 / 10 = 103 in landscape or on a tablet.
        val imageWidget =
            deviceDimension.width - 2 * CoreUtils.dpToPx(context, 8.0)
        Logger.v("$tag getImageViewDimensions() : Device Dimension: $deviceDimension")
        val imageViewDimension: ViewDimension

        imageViewDimension = if (DisplayUtils.isLandscape(context) || DisplayUtils.isTablet(context)) {
            Logger.v("$tag getImageViewDimensions() : Device is either in landscape mode or it is a tablet.")
            val size = (imageWidget / 10)
            ViewDimension(size, size)
        } else {
            Logger.v("$tag getImageViewDimensions() : Device is in portrait mode.")
            val size = (imageWidget / 6)
            ViewDimension(size, size)
        }
        Logger.v("$tag getImageViewDimensions() : ImageView Dimension: $imageViewDimension")
        return imageViewDimension
    }

    /**
     * The bitmap is set from a block posted to the CardController handler, so the view is touched
     * on that handler's thread and not on the caller's.
     */
    fun scaleBitmap(imageView: ImageView, bitmap: Bitmap, viewDimension: ViewDimension) {
        CardController.getInstance().getHandler().post {
            imageView.setImageBitmap(bitmap)
        }
    }

    private fun resetDefaultState(context: Context) {
        image.visibility = View.GONE
        unClickedIndicator.visibility = View.GONE
        ctaButton.visibility = View.GONE
        pinIndicator.visibility = View.GONE
        message.visibility = View.GONE
        // The background is reset here because a parsed container color from an earlier bind would
        // otherwise stay on this view.
        view.setBackgroundColor(context.resources.getColor(R.color.cardBackground))
    }

    private fun setUpImage(activity: Activity, widget: Widget) {
        val viewDimensions = getImageViewDimensions(activity)
        // When the content is empty the image stays GONE, as set by resetDefaultState.
        if (widget.content.isEmpty()) {
            return
        }
        image.layoutParams.height = viewDimensions.height
        image.layoutParams.width = viewDimensions.width

        image.visibility = View.VISIBLE

        // A configured value above -1 is used as the placeholder resource. Otherwise the bundled
        // card placeholder is used.
        val placeHolder = if (a_2.a().c.a > -1) a_2.a().c.a else R.drawable.cardPlaceholder


        // Content is loaded as an animated GIF only when it is detected as a GIF and GifSupport
        // reports support. Every other case takes the static load path.
        if (CoreUtils.isGif(widget.content) && GifSupport.isSupported()){
            Glide.with(activity).asGif()
                .load(widget.content)
                .placeholder(placeHolder)
                .into(image)
        }else{
            Glide.with(activity).load(widget.content).c()
                .placeholder(placeHolder)
                .into(image)
        }


    }

    private fun setupCta(widget: Widget, activity: Activity, card: Card) {
        // With empty text the button stays GONE and gets no click listener for this bind.
        if (widget.content.isEmpty()) {
            Logger.v("$tag onBind() : Widget text missing will not show widget.")
            return
        }

        ctaButton.text = HtmlCompat.fromHtml(widget.content, HtmlCompat.FROM_HTML_MODE_COMPACT)

        ctaButton.visibility = View.VISIBLE
        ctaButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                unClickedIndicator.visibility = View.GONE
                // Button clicks pass the widget id along with the widget's own actions, unlike the
                // whole-card click below.
                ActionHandler().handleActions(activity, widget.actions, card, widget.id)
            }
        })
    }

    fun onBind(
            activity: Activity,
            card: Card,
            imageLoader: ImageLoader,
            position: Int,
            cardListAdapter: CardListAdapter
    ) {

        val context = activity.applicationContext

        resetDefaultState(context)

        val cardData: Container

        val widgetList = card.template.containers
        // Only the first container of the card is read.
        cardData = widgetList[0]
        for (widget in cardData.widgets) {
            Logger.v("$tag onBind() : Widget: $widget")
            if (widget.id == 0 && widget.widgetType == WidgetType.IMAGE) {
                setUpImage(activity, widget)

            } else if (widget.id == 1 && widget.widgetType == WidgetType.TEXT) {
                header.text = HtmlCompat.fromHtml(widget.content, HtmlCompat.FROM_HTML_MODE_COMPACT)

            } else if (widget.id == 2 && widget.widgetType == WidgetType.TEXT) {
                // The continue leaves the message hidden and moves on to the next widget.
                if (widget.content.isEmpty()) {
                    Logger.e("$tag onBind() : Widget text missing will not show widget.")
                    continue
                }
                message.text = HtmlCompat.fromHtml(widget.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                message.visibility = View.VISIBLE
            } else if (widget.id == 3 && widget.widgetType == WidgetType.BUTTON) {
                setupCta(widget, activity, card)
            }
        }
        // The pin is shown only for a pinned card bound at position 0.
        if (card.metaData.isPinned && position == 0) {
            pinIndicator.visibility = View.VISIBLE
        }
        if (!card.metaData.campaignState.isClicked) {
            unClickedIndicator.visibility = View.VISIBLE
        }
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                unClickedIndicator.visibility = View.GONE
                ActionHandler().handleActions(activity, cardData.actions, card)
            }
        })
        // Card background from the html color of the container style
        val style = cardData.style
        // If the color fails to parse, the error is logged and the default background set in
        // resetDefaultState is kept.
        if (style != null && null != style.backgroundColor && style.backgroundColor.length > 0) {
            try {
                view.setBackgroundColor(
                        Color.parseColor(cardData.style.backgroundColor)
                )
            } catch (e: IllegalArgumentException) {
                Logger.e("$tag onBind() : Background color could not be parsed.")
            }
        }
        // The listener captures the position at bind time. That position is the one later passed
        // to deleteCard.
        view.setOnLongClickListener(
                LongClickListener(
                        this,
                        activity,
                        cardListAdapter,
                        position,
                        card
                )
        )

        // updatedTime is multiplied by 1000 before formatting, so a value of 90 becomes 90000.
        time.text = TimeUtils.formatTime(card.metaData.updatedTime.times(1000L))
    }
}
