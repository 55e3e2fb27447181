package app.dialog

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

// Konstruktor parameter di Kotlin 'val' berarti otomatis jadi variable class (mInisiasi otomatis)
class SpaceItemDecoration(
    private val spaceSize: Int,
    private val spanCount: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * With spaceSize 12, spanCount 3 and edges on, columns get left/right 12/4, 8/8 and 4/12. Each
     * inner gap totals 12.
     */
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        // outRect adalah objek Rect yang sudah disediakan, kita cuma butuh isi field-nya
        val position = itemPosition
        val column = position % spanCount

        if (includeEdge) {
            outRect.left = spaceSize - column * spaceSize / spanCount
            outRect.right = (column + 1) * spaceSize / spanCount

            // With edges on, only the first row gets top space; every row gets bottom space.
            if (position < spanCount) {
                outRect.bottom = spaceSize
                outRect.top = spaceSize
            } else {
                outRect.top = 0
                outRect.bottom = spaceSize
            }
        } else {
            outRect.left = column * spaceSize / spanCount
            outRect.right = spaceSize - (column + 1) * spaceSize / spanCount

            if (position >= spanCount) {
                outRect.top = spaceSize
            } else {
                outRect.top = 0
                outRect.bottom = 0
            }
        }
    }
}
