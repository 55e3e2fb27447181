/*
 * Four quota states in rising max order 0, 20, 50, 100, each pairing a string key with a
 * progress-bar drawable and a stroke color resource.
 */
package com.dortedex.net.config

import com.dortedex.net.R

enum class QuotaStatus(val key: String, val max: Int, val drawable: Int, val strokeColor: Int) {
    EMPTY("empty", 0, R.drawable.custom_progress_bar_gray, R.color.basic_color_red500),
    LIMIT("limit", 20, R.drawable.custom_progress_bar_red, R.color.basic_color_red500),
    PROGRESS("progress", 50, R.drawable.custom_progress_bar, R.color.other_color_yellow),
    FULL("full", 100, R.drawable.custom_progress_bar_purple, R.color.neutral_color_white);

}
