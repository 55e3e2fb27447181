/*
 * Gives each card widget an id and type; HEADER and MESSAGE share TEXT.
 */
package com.dortedex.net.moengage

enum class MoeCardWidget(val id: Int, val type: String) {
    IMAGE(0, "IMAGE"),
    HEADER(1, "TEXT"),
    MESSAGE(2, "TEXT"),
    BUTTON(3, "BUTTON")
}
