/*
 * Wraps a list of top-up packages and hands them back ordered by their sort field.
 */
package com.dortedex.net.features.topUpBalance.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TUBPackageModel(
    val list: List<TUBPackageItemModel> = ArrayList()
) : Parcelable {
    fun sorted(): List<TUBPackageItemModel> =
        list.sortedWith(SortComparator())

    internal class SortComparator : Comparator<TUBPackageItemModel>{
        override fun compare(first: TUBPackageItemModel, second: TUBPackageItemModel): Int {
            // Ascending, so sort 1 comes before sort 3; ties keep their list order because
            // sortedWith is stable.
            return compareValues(first.sort,second.sort)
        }
    }
}
