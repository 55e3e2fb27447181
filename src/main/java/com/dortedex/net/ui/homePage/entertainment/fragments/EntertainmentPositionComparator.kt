/*
 * Orders entertainment items by their position, ascending; each argument is cast to
 * EntertainmentItem, so any other type throws ClassCastException.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

import entertainment.EntertainmentItem
import java.util.Comparator

class EntertainmentPositionComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int =
        compareValues((first as EntertainmentItem).position, (second as EntertainmentItem).position)
}
