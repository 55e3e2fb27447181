/*
 * Waits until the grid has real dimensions, then removes itself, builds StampAdapter with cells
 * sized from the grid and hides the loading indicator; StampStateObserver registers it on
 * COMPLETED.
 */
package com.dortedex.net.ui.stamp

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewTreeObserver
import com.dortedex.net.R
import com.dortedex.net.api.response.axisplay.Stamp
import io.realm.RealmList

// Sizes the stamp grid cells once the grid has been measured.
class StampLayoutListener(
  private val view: View, private val stamps: RealmList<Stamp>,
  private val observer: StampStateObserver
) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() {
    // Earlier layout passes can report a zero size, which would give zero-sized cells.
    if (view.measuredWidth > 0 && view.measuredHeight > 0) {
      view.viewTreeObserver.removeOnGlobalLayoutListener(this)
      val recyclerView: RecyclerView = view as RecyclerView
      // Cells are a quarter of the width and a fifth of the height, so a 1080×1500 grid gives
      // 270×300 cells in 4 columns and 5 rows.
      observer.activity.findViewById<RecyclerView>(R.id.vGridStamp).adapter =
          StampActivity.StampAdapter(
              observer.activity,
              stamps, recyclerView.height / 5, recyclerView.width / 4
          ) { st ->
            observer.activity.showStampDialog(st)
          }
      observer.activity.showLoading(false)
    }
  }
}
