/*
 * Platform descriptor defaulting to Android, a fixed version string and an empty language.
 */
package com.zalbetia.dxa.common.internal.models

import com.zalbetia.dxa.common.enums.PlatformType

data class Multiplatform(
    val type: PlatformType = PlatformType.ANDROID,
    val version: String = "3.3.0",
    val language: String = ""
) {
}
