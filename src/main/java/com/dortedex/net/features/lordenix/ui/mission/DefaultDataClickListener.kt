/*
 * Click listener for mission data whose handler does nothing.
 */
package com.dortedex.net.features.lordenix.ui.mission

import com.dortedex.net.features.lordenix.views.DataClickListener
import models.MissionData

class DefaultDataClickListener : DataClickListener {
    override fun onCLick(data: MissionData, type: Int) {

    }
}
