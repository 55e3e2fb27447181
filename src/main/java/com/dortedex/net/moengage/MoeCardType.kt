/*
 * Maps each card kind to its lowercase string key.
 */
package com.dortedex.net.moengage

enum class MoeCardType(val key: String) {
    BASIC("basic"),
    ILLUSTRATION("illustration"),
    BANNER("banner")
}
