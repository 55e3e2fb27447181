package com.dortedex.net.ui.homePage.buyPackage.melderen.models

import melderen.model.MeldeRenLocationModelItem

/**
 * Each override below only returns the ArrayList result unchanged, so this behaves exactly like a
 * plain ArrayList of MeldeRenLocationModelItem.
 */
class MeldeRenLocationModel  : ArrayList<MeldeRenLocationModelItem>() {
    override fun contains(element: MeldeRenLocationModelItem): Boolean {
        return super.contains(element)
    }

    override fun remove(element: MeldeRenLocationModelItem): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() {
            return super.size
        }

    override fun indexOf(element: MeldeRenLocationModelItem): Int {
        return super.indexOf(element)
    }

    override fun removeAt(index: Int): MeldeRenLocationModelItem {
        return super.removeAt(index)
    }

    override fun lastIndexOf(element: MeldeRenLocationModelItem): Int {
        return super.lastIndexOf(element)
    }
}
