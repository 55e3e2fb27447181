/*
 * Click listener for mission items that ignores every click.
 */
package com.dortedex.net.features.lordenix.ui.mission

import com.dortedex.net.features.lordenix.views.ItemClickListener
import models.MissionItem

class EmptyItemClickListener : ItemClickListener {
    override fun onCLick(data: MissionItem, type: Int) {

    }
}
