/*
 * Holds an image (resource id or URL), title, description, two button labels, a back-press flag
 * and a status as one parcelable value. The nested builder lets callers set any subset in any
 * order and then produce the model. Each setter changes one private field and returns the same
 * builder, so calls chain.
 */
package com.dortedex.net.features.general.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so any property added
 * here must be a parcelable type.
 */
@Parcelize
data class GlobalStateModel(
    val imageDrawable: Int? = null,
    val imageUrl: String? = null,
    val title: String? = null,
    val description: String? = null,
    val primaryBtnText: String? = null,
    val secondaryBtnText: String? = null,
    val isHaveBackPress: Boolean = false,
    val status: String? = null,
) : Parcelable {
    /**
     * Unset image fields stay null as in the constructor; other unset Builder fields become "" or
     * false, so a null check cannot detect those unset fields.
     */
    class Builder {

        private var imageDrawable: Int? = null
        private var imageUrl: String? = null
        private var title: String = ""
        private var description: String = ""
        private var primaryBtnText: String = ""
        private var secondaryBtnText: String = ""
        private var isHaveBackPress: Boolean = false
        private var status: String = ""

        /**
         * A repeated call overwrites the earlier value, and build() reflects only the values set
         * at the time it is called.
         */
        fun image(imageDrawable: Int) = apply { this.imageDrawable = imageDrawable }

        fun imageUrl(imageUrl: String) = apply { this.imageUrl = imageUrl }

        fun title(title: String) = apply { this.title = title }

        fun description(description: String) = apply { this.description = description }

        fun primaryBtnText(primaryBtnText: String) = apply { this.primaryBtnText = primaryBtnText }

        fun secondaryBtnText(secondaryBtnText: String) = apply { this.secondaryBtnText = secondaryBtnText }

        fun isHaveBackPress(isHaveBackPress: Boolean) = apply { this.isHaveBackPress = isHaveBackPress }

        fun status(status: String) = apply { this.status = status }

        /**
         * Arguments are positional, so their order must match the constructor; swapping two String
         * fields would still compile but mix up the values.
         */
        fun build() =
            GlobalStateModel(
                imageDrawable,
                imageUrl,
                title,
                description,
                primaryBtnText,
                secondaryBtnText,
                isHaveBackPress,
                status
            )
    }
}
