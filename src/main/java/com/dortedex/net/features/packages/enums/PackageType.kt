/*
 * Pairs each package kind with its type string; MASS carries "PACKAGE".
 */
package com.dortedex.net.features.packages.enums

enum class PackageType(val type: String) {
    MASS("PACKAGE"), MCCM("MCCM");
}
