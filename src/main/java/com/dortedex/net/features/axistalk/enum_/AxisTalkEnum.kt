/*
 * Each constant pairs a lowercase state string with an optional capitalised react label and toast
 * message, both of which default to empty when omitted.
 */
package com.dortedex.net.features.axistalk.enum_

enum class AxisTalkEnum(val state: String, val react: String = "", val toastText: String = "") {
    STATE_LIKE("liked", "Liked", "Kamu menyukai postingan KATA AXIS ini \uD83E\uDD73"),
    STATE_DISLIKE("disliked", "Disliked", "Kamu tidak menyukai postingan KATA AXIS ini \uD83D\uDE22"),
    STATE_CLOSE("closed"),
    STATE_VIEWED("viewed"),
    STATE_UNLIKE("unliked", "Unliked"),
    STATE_UNDISLIKED("undisliked", "Undisliked"),
    STATE_EMPTY("")
}
