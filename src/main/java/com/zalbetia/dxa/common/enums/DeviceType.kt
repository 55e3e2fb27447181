/*
 * Device kinds, each paired with the lower-case string stored for it.
 */
package com.zalbetia.dxa.common.enums

enum class DeviceType(val value: String) { PHONE("phone"), TABLET("tablet"), TV("tv") }
