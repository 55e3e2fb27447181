/*
 * Orders validity periods by their numeric value rather than by their text.
 */
package com.dortedex.net.ui.homePage.byop.fragments

import byopmodels.PackageValidity

/**
 * Comparator for PackageValidity objects
 */
private class ValidityComparator : Comparator<PackageValidity> {
    override fun compare(o1: PackageValidity, o2: PackageValidity): Int {
        // Unparseable text counts as 0, so "abc" sorts before "7", and "7" sorts before "30",
        // unlike a plain string comparison.
        val ints1 = o1.validity.toIntOrNull() ?: 0
        val ints2 = o2.validity.toIntOrNull() ?: 0
        return ints1.compareTo(ints2)
    }
}
