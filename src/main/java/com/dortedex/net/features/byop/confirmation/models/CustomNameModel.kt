/*
 * Parcelable holder pairing a name with a uuidName, both defaulting to empty strings.
 */
package com.dortedex.net.features.byop.confirmation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomNameModel(
    var name: String = "",
    var uuidName: String = ""
): Parcelable
