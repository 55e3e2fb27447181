/*
 * Lists service kinds, each with a type code and a category code that defaults to empty; PACKAGE
 * sets "PKG".
 */
package com.dortedex.net.features.products.helper

enum class ServiceType(val type: String, val categoryType: String = "") {
    MCCM("MCCM"),
    PACKAGE("PACKAGE","PKG"),
    BALANCE("BALANCE"),
    GAME_TOKEN("GAME_TOKEN"),
    RAMADHAN("RMD"),
    LMT("LMT"),
    SACHET("SACHET"),
    SUBSCRIPTION("SUBSCRIPTION"),
    BYOP("BYOP")
}
