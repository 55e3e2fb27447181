/*
 * Holds one tracked screen record for a session: its identity, type, parent link, child screens,
 * lifecycle event, orientation and start and end times. Identity and structure fields are fixed at
 * creation, while the sampling flag, upload state, lifecycle event, orientation and timing fields
 * can be updated in place.
 */
package com.zalbetia.dxa.common.internal.models

import androidx.lifecycle.Lifecycle
import com.zalbetia.dxa.common.enums.OrientationType
import com.zalbetia.dxa.common.enums.ScreenType

data class Screen(
    val id: Long = 0,
    val sessionId: String = "",
    val name: String = "",
    val type: ScreenType = ScreenType.UNDEFINED,
    val hasParentFragment: Boolean = false,
    val parent: Long? = null,
    val wasParent: Boolean = false,
    var postSamplingFlag: Int? = null,
    var uploading: Boolean = false,
    val children: MutableList<Screen> = mutableListOf(),
    var lifecycleEvent: Lifecycle.Event = Lifecycle.Event.ON_RESUME,
    var orientation: String = OrientationType.VT2B.value,
    var startTime: Long = 0,
    var endTime: Long? = null,
    val onStartedTime: Long = -1,
    val wasResumed: Boolean = false,
    val index: Int = 0
) {
    companion object{
        /**
         * Builds a placeholder composable screen with a fixed id, leaving every other field at its
         * default.
         */
        fun getMainComposable(): Screen = Screen(id = 11111, type = ScreenType.COMPOSABLE)
    }

    override fun toString(): String {
        return "Screen(id=$id, name='$name', type=$type, startTime=$startTime," +
                "parent='$parent', orientation='$orientation')"
    }
}
