package com.dortedex.net.models

import com.dortedex.net.AxisApplication

/** The older generation's in-memory session state; reset() forgets the session token. */
class AppModel {
    fun reset() {
        AxisApplication.instance.token = null
    }
}
