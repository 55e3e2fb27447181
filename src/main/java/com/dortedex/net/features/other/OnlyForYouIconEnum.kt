/*
 * Pairs each for-you category key with the drawable resource that serves as its icon.
 */
package com.dortedex.net.features.other

import com.dortedex.net.R

enum class OnlyForYouIconEnum(val key: String, val icon: Int) {
    CONFERENCE("conference", R.drawable.ic_for_you_conference),
    TV("tv", R.drawable.ic_for_you_video),
    MUSIC("music", R.drawable.ic_for_you_music),
    GAME("game", R.drawable.ic_for_you_game),
    MESSAGE("message", R.drawable.ic_for_you_message),
    SOCMED("socmed", R.drawable.ic_for_you_socmed),
    IOU("iou", R.drawable.ic_for_you_iou),
    /**
     * OTHER is the only entry with an empty key instead of a category name.
     */
    OTHER("", R.drawable.ic_for_you_other)
}
