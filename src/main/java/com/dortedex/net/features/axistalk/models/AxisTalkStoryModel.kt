/*
 * Holds the data for one story; @Parcelize generates the Parcelable code, so the whole model can
 * travel in a Bundle or Intent.
 */
package com.dortedex.net.features.axistalk.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Boolean flags default to false except isDislikeShowing, which starts true; the var fields can
 * change in place and still count in equals and hashCode.
 */
@Parcelize
data class AxisTalkStoryModel(
	val background: String,
	val button: AxisTalkButton,
	val content: String,
	val defaultContent: String,
	val duration: Int,
	val formatted: AxisTalkFormatted,
	val id: String,
	var interaction: String,
	val likes: Int,
	val tags: List<String>,
	val tagsTheming: List<String>? = null,
	val tagsInterest: List<String>? = null,
	val icon: String,
	var isViewed: Boolean,
	var isLiked: Boolean = false,
	val name: String,
	val period: String,
	val rank: Int,
	val rankIcon: String,
	val isStatusType: Boolean = false,
	val isStatusButtonEnabled: Boolean = false,
	val isStatusShowing: Boolean = false,
	val contentMaxCharacter: Int,
	val listColors: List<String>,
	var isDislikeShowing: Boolean = true,
): Parcelable
