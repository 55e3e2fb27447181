/*
 * Callback that receives a MissionData and an int type when a click occurs.
 */
package com.dortedex.net.features.lordenix.views

import models.MissionData

interface DataClickListener {
    fun onCLick(data: MissionData, type: Int)
}
