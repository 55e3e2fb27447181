package com.dortedex.net.features.home.listeners

/** A tap on a home menu entry: its position and its key. */
interface OnMenuClickListener {
    fun onClick(position: Int, keyMenu: String)
}
