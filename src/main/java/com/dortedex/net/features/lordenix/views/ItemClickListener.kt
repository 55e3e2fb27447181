/*
 * Callback that receives a MissionItem and an int type when a click occurs.
 */
package com.dortedex.net.features.lordenix.views

import models.MissionItem

interface ItemClickListener {
    fun onCLick(data: MissionItem, type: Int)
}
