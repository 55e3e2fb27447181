/*
 * Maps each lock status level to its display data: a key and label, an inclusive range of flag
 * values, Android color and drawable resource IDs, and hex color strings for progress and
 * background styling.
 */
package com.dortedex.net.features.lockUnlock.utils

import com.dortedex.net.R

enum class LockStatusEnum (
    val key: String,
    val text: String,
    val flagMin: Int,
    val flagMax: Int,
    val color: Int,
    val icon: Int,
    val lock: Int,
    val progressColor: String,
    val backgroundColor: String
){
    /**
     * The flag ranges run 0, 1–2, 3–4 and 5, so each value from 0 to 5 falls in exactly one level;
     * for example, 4 lies in MEDIUM's 3..4.
     */
    NONE(
        "none",
        "None",
        0,
        0,
        R.color.grey_A94,
        R.drawable.ic_no_block,
        R.drawable.ic_lock_no_block,
        "",
        ""
    ),
    LOW(
        "low",
        "Low",
        1,
        2,
        R.color.orange_100,
        R.drawable.ic_check_white_circle,
        R.drawable.ic_lock_unlock_low,
        "#FC4C00",
        "#FFDBCC"
    ),
    MEDIUM(
        "medium",
        "Medium",
        3,
        4,
        R.color.orange_Notifications,
        R.drawable.ic_warning,
        R.drawable.ic_lock_unlock_medium,
        "#F9A11B",
        "#FEEACD"
    ),
    HIGH(
        "high",
        "High",
        5,
        5,
        R.color.red_FF80,
        R.drawable.ic_danger,
        R.drawable.ic_lock_unlock_high,
        "#6E2C91",
        "#EAD8F3"
    );
}
