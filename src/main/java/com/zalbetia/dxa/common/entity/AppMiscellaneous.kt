/*
 * Builds a serializable record of app, OS and device details whose short JSON keys come from
 * @SerialName, with nearly every value filled from a default at construction time. The defaults
 * read Build constants, the SDK version provider and the application object. That object is cast
 * to Context for tablet detection and screen size, so it has to be a Context whenever dT or ss
 * uses its default. Only sV must always be passed, and ss is the one mutable field.
 */
package com.zalbetia.dxa.common.entity

import android.content.Context
import android.os.Build
import com.zalbetia.dxa.common.enums.ConnectivityType
import com.zalbetia.dxa.common.enums.DeviceType
import com.zalbetia.dxa.common.extensions.getScreenHeight
import com.zalbetia.dxa.common.extensions.getScreenWidth
import com.zalbetia.dxa.common.extensions.isTablet
import com.zalbetia.dxa.common.internal.logic.providers.ApplicationProvider
import com.zalbetia.dxa.common.internal.logic.providers.SDKVersionProvider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults are evaluated for each new instance; for example, a 1080 by 2340 screen makes ss
 * "1080x2340", while cT starts as the NONE value and aL as 0.
 */
@Serializable
internal data class AppMiscellaneous(
        @SerialName("aV") val aV: String = SDKVersionProvider.INSTANCE.appVersion,
        @SerialName("sV") val sV: String,
        @SerialName("os") val os: String = "${Build.VERSION.RELEASE} (API level ${Build.VERSION.SDK_INT})",
        @SerialName("aL") val aL: Int = 0,
        @SerialName("dF") val dF: String = "Android",
        @SerialName("dT") val dT: String = (if ((ApplicationProvider.application as Context).isTablet()) DeviceType.TABLET else DeviceType.PHONE).value,
        @SerialName("d") val d: String = "${Build.MANUFACTURER} ${Build.MODEL}",
        @SerialName("cT") val cT: String = ConnectivityType.NONE.value,
        @SerialName("ss") var ss: String = "${(ApplicationProvider.application as Context).getScreenWidth()}x${(ApplicationProvider.application as Context).getScreenHeight()}",
) : CollectionType()
