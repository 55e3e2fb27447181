/*
 * Lists entertainment categories, each pairing a display label with an icon drawable resource.
 */
package com.dortedex.net.helper

import com.dortedex.net.R

enum class EntertainmentEnum(val id: String, val icon: Int) {
    Games("Games", R.drawable.ic_entertainment_controller),
    Nonton("Paket Nonton", R.drawable.ic_entertainment_screen),
    Lainnya("Paket Premium", R.drawable.ic_entertainment_open_gift),
}
