/*
 * Maps each card's template type to a view type, inflates a matching holder layout for that view
 * type, and binds the card into that holder. getItemViewType and onCreateViewHolder must agree on
 * the two view-type constants, and onBindViewHolder casts the holder by the card's template type,
 * so a card binds correctly only into a holder created for the same type. One image loader built
 * from the SDK instance is shared by every bind.
 */
package com.moengage.cards.ui.internal.adapter

import app.cards.data.Card as CardTemplate
import cardsres.R
import com.moengage.cards.ui.adapter.CardListAdapter
import com.moengage.cards.ui.adapter.CardViewHolder
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.moengage.cards.core.model.enums.TemplateType
import com.moengage.cards.ui.adapter.CardAdapter
import com.moengage.cards.ui.internal.ImageLoader
import com.moengage.core.internal.model.SdkInstance

internal class DefaultCardAdapter(
    private val activity: Activity,
    private val sdkInstance: SdkInstance
) : CardAdapter() {

    private val tag = "CardsUI_1.5.1_DefaultCardAdapter"

    private val imageLoader: ImageLoader = ImageLoader(sdkInstance)

    /**
     * The when has no else branch, so it must cover every TemplateType value; a new template type
     * needs its own constant here and its own branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int, card: CardTemplate): Int {
        return when (card.template.templateType) {
            TemplateType.BASIC -> BASIC_VIEW_TYPE
            TemplateType.ILLUSTRATION -> ILLUSTRATION_VIEW_TYPE
        }
    }

    override fun onBindViewHolder(
        viewHolder: CardViewHolder,
        position: Int,
        card: CardTemplate,
        cardListAdapter: CardListAdapter
    ) {
        // Any failure, including a cast error when the holder does not match the card's template
        // type, is logged at level 1 and swallowed, so the list keeps running without this bind.
        try {
            when {
                card.template.templateType == TemplateType.BASIC -> {
                    (viewHolder as BasicViewHolder).onBind(
                        activity,
                        card,
                        imageLoader,
                        position,
                        cardListAdapter
                    )
                }
                card.template.templateType == TemplateType.ILLUSTRATION -> {
                    (viewHolder as IllustrationViewHolder).onBind(
                        activity,
                        card,
                        imageLoader,
                        position,
                        cardListAdapter
                    )
                }
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(
                1,
                e
            ) { "$tag onBindViewHolder() : " }
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): CardViewHolder {
        // Each layout is inflated with the parent for layout params but not attached to it; any
        // view type other than the two constants throws.
        return when (viewType) {
            BASIC_VIEW_TYPE -> {
                BasicViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.basic_card,
                        viewGroup,
                        false
                    ), sdkInstance
                )
            }
            ILLUSTRATION_VIEW_TYPE -> {
                IllustrationViewHolder(
                    LayoutInflater.from(viewGroup.context).inflate(
                        R.layout.illustration_card,
                        viewGroup,
                        false
                    ), sdkInstance
                )
            }
            else -> throw IllegalStateException("Invalid viewType")
        }
    }

    private companion object {
        const val BASIC_VIEW_TYPE = 1001
        const val ILLUSTRATION_VIEW_TYPE = 1002
    }

}
