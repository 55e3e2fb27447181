/*
 * Holds promos as a plain mutable list; each override forwards unchanged to ArrayList, so lookups,
 * size and removal behave exactly as there.
 */
package com.dortedex.net.ui.homePage.home.models

import models.Promo

class ResponsePromo: ArrayList<Promo>() {
    override fun contains(element: Promo): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Promo): Int {
        return super.indexOf(element)
    }

    override val size: Int
        get() = super.size

    override fun lastIndexOf(element: Promo): Int {
        return super.lastIndexOf(element)
    }

    /**
     * An index outside 0 until size throws IndexOutOfBoundsException from ArrayList.
     */
    override fun removeAt(index: Int): Promo {
        return super.removeAt(index)
    }

    override fun remove(element: Promo): Boolean {
        return super.remove(element)
    }

}
