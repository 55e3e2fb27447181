/*
 * Parcelable wrapper holding a list of Entertainment items so it can travel in a Bundle.
 */
package com.dortedex.net.ui.homePage.entertainment.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseEntertainmentSubscription (
	val entertainment : List<Entertainment>
) : Parcelable
