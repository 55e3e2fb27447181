/*
 * Maps each listed external app to its Android package identifier string.
 */
package com.dortedex.net.config

enum class OtherAppsPackage(val id: String) {
    GOJEK("com.gojek.app"),
    SHOPEE("com.shopee.id"),
    DANA("id.dana"),
    JOOX("com.tencent.ibg.joox")
}
