/*
 * Parcelable pair of a title text and a boolean status flag.
 */
package com.dortedex.net.helper

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogListModel(
    val title: String,
    val status: Boolean
) : Parcelable
