/*
 * Parcelable pair of a persona key and its display name, passed between screens.
 */
package com.dortedex.net.features.byop.recommendation.models.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ByopPersonaBundleData(
    val key: String,
    val personaName: String
) : Parcelable
