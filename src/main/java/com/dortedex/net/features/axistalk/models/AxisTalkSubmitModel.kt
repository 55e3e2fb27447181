/*
 * Parcelable holder of eight string fields for a submission card, so it can be passed inside a
 * Bundle.
 */
package com.dortedex.net.features.axistalk.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AxisTalkSubmitModel(
    val title: String,
    val description: String,
    val votingDate: String,
    val icon: String,
    val buttonText: String,
    val username: String,
    val content: String,
    val backgroundColor: String
) : Parcelable
