/*
 * Passes each menu click, with its position and key, on to the wrapped listener unchanged.
 */
package com.dortedex.net.features.home.views

import com.dortedex.net.features.home.listeners.OnMenuClickListener

internal class MenuClickForwarder(
    private val onMenuClicked: OnMenuClickListener
) : OnMenuClickListener {
    override fun onClick(position: Int, keyMenu: String) {
        onMenuClicked.onClick(position, keyMenu)
    }
}
