/*
 * Tracks the device's orientation as an OrientationType held in a StateFlow that is seeded from
 * the display rotation at construction. The sensor listener maps each angle reading to a type and
 * publishes it only when it differs from the current value. listen enables the sensor and starts a
 * collector job, cancelling any earlier job first. stopListen disables the sensor and clears that
 * job.
 */
package com.zalbetia.dxa.core.device

import android.content.Context
import android.view.OrientationEventListener
import android.view.WindowManager
import com.zalbetia.dxa.common.enums.OrientationType
import com.zalbetia.dxa.common.extensions.isTablet
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.core.ext.toOrientationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import com.zalbetia.dxa.common.enums.DeviceOrientation as DeviceOrientationRange

class DeviceOrientation internal constructor(private val coreSdk: DXASdkCore) {

    /**
     * Falls back by device form when the window service or its default display is unavailable:
     * tablets start as HR2L, and other devices start as VT2B.
     */
    private val initialOrientationType = (coreSdk.appContext
        .getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
        ?.defaultDisplay
        ?.rotation
        ?.toOrientationType()
        ?: if (coreSdk.appContext.isTablet())
            OrientationType.HR2L
        else
            OrientationType.VT2B

    private val orientationStateFlow = MutableStateFlow(initialOrientationType)

    val onOrientationChangedFlow: StateFlow<OrientationType> = orientationStateFlow

    private val orientationEventListener = object : OrientationEventListener(coreSdk.appContext) {
        override fun onOrientationChanged(orientation: Int) {
            // Ranges are tested in this order, so the first range containing the angle wins. VT2B
            // owns two ranges, and any reading that falls in none of them also becomes VT2B.
            val newOrientationType = when {
                orientation in DeviceOrientationRange.VT2B_FIRST.range -> OrientationType.VT2B
                orientation in DeviceOrientationRange.VT2B_SECOND.range -> OrientationType.VT2B
                orientation in DeviceOrientationRange.HL2R.range -> OrientationType.HL2R
                orientation in DeviceOrientationRange.VB2T.range -> OrientationType.VB2T
                orientation in DeviceOrientationRange.HR2L.range -> OrientationType.HR2L
                else -> OrientationType.VT2B
            }

            // Comparing first keeps the log from firing on every sensor reading that leaves the
            // type unchanged.
            if (orientationStateFlow.value != newOrientationType) {
                DXALogger.default.log("DeviceOrientation::onOrientationChanged -> ${newOrientationType.value}")
                orientationStateFlow.value = newOrientationType
            }
        }
    }

    private var listenJob: Job? = null

    fun listen() {
        orientationEventListener.enable()
        // Each call starts a collector in a new background scope, and stopListen cancels it along
        // with disabling the sensor listener.
        listenJob?.cancel()
        listenJob = onOrientationChangedFlow
            .launchIn(CoroutineScope(coreSdk.dispatchers.background))
    }

    fun stopListen() {
        orientationEventListener.disable()
        listenJob?.cancel()
        listenJob = null
    }
}
