/*
 * Two toast kinds, each carrying the lowercase text form of its name.
 */
package com.dortedex.net.compose.components

enum class ToastType(val type: String) {
    SUCCESS("success"),
    ERROR("error"),
}
