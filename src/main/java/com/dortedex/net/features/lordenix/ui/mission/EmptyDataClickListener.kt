/*
 * Click listener for mission data that ignores every click.
 */
package com.dortedex.net.features.lordenix.ui.mission

import com.dortedex.net.features.lordenix.views.DataClickListener
import models.MissionData

class EmptyDataClickListener : DataClickListener {
    override fun onCLick(data: MissionData, type: Int) {

    }
}
