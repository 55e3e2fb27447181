package com.dortedex.net.features.payment.helpers

import app.core.RemoteConfigManager
import models.AutoRepurchaseInfo

object AutoRepurchaseConfig {
    /** The auto-repurchase texts from the "auto_repurchase" remote config; null when it has none. */
    fun getAutoRepurchaseRC(): AutoRepurchaseInfo? = RemoteConfigManager.getObject("auto_repurchase", AutoRepurchaseInfo::class.java)
}
