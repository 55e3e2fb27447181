package listener

/** Asked for the next page when a list is scrolled to its end. */
interface LoadMoreCallback {
    fun onLoadMore()
}
