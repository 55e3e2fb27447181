/*
 * Two comparators order product models by what getSortingValue returns, one ascending and one
 * descending.
 */
package app.sorting

import app.product.model.ProductModel

object SortKeys {
    class SortAscending : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int =
            compareValues(getSortingValue(o1 as ProductModel), getSortingValue(o2 as ProductModel))
    }

    /**
     * Swapping the arguments inverts the ascending order.
     */
    class SortDescending : Comparator<Any?> {
        override fun compare(o1: Any?, o2: Any?): Int =
            compareValues(getSortingValue(o2 as ProductModel), getSortingValue(o1 as ProductModel))
    }
}
