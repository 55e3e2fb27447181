package com.dortedex.net.ui.homePage.buyPackage.melderen.models

import location.PayRoLocation

/**
 * Each override below only returns the ArrayList result unchanged, so this behaves exactly like a
 * plain ArrayList of PayRoLocation.
 */
class MeldeRenLocationModel  : ArrayList<PayRoLocation>() {
    override fun contains(element: PayRoLocation): Boolean {
        return super.contains(element)
    }

    override fun remove(element: PayRoLocation): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() {
            return super.size
        }

    override fun indexOf(element: PayRoLocation): Int {
        return super.indexOf(element)
    }

    override fun removeAt(index: Int): PayRoLocation {
        return super.removeAt(index)
    }

    override fun lastIndexOf(element: PayRoLocation): Int {
        return super.lastIndexOf(element)
    }
}
