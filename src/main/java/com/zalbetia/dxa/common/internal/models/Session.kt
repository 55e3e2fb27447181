/*
 * Describes one recorded session: ids, start date, platform, connectivity, tracking mode and
 * screens, plus the SDK version string for its platform.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.enums.PlatformType
import java.util.Date

data class Session(
    val sessionId: String = "",
    val leadId: String = "",
    val startDate: Date = Date(),
    val platform: Multiplatform = Multiplatform(),
    val connectivityType: ConnectivityType = ConnectivityType.MOBILE,
    val manualTrackingEnabled: Boolean = false,
    val screens: List<Screen> = listOf(),
) {
    fun getSdkVersion(): String {
        return when (platform.type) {
            PlatformType.ANDROID -> platform.version
            // Cross-platform builds append a fixed version, so "2.0" becomes "2.0 (3.3.0)".
            PlatformType.FLUTTER, PlatformType.REACT_NATIVE -> platform.version + " (3.3.0)"
        }
    }
}
