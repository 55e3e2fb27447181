/*
 * Turns the Resource states of the stamp load into screen changes: a loading indicator, an error
 * whose callback closes the screen, a refresh request on SUCCESS, and on COMPLETED the card data
 * from the first stored ParentStamp. That data sets period and level in StampActivity, the card
 * title and the countdown. It then hands the stamp list to StampLayoutListener, which builds the
 * grid.
 */
package com.dortedex.net.ui.stamp

import android.arch.lifecycle.Observer
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.api.response.axisplay.ParentStamp
import com.dortedex.net.data.Resource
import com.dortedex.net.data.ResourceStatus
import com.vicpin.krealmextensions.queryFirst

class StampStateObserver(val activity: StampActivity) : Observer<Resource> {
  override fun onChanged(it: Resource?) {
    // A null Resource has a null status and falls into the empty else branch.
    when (it?.status) {
      ResourceStatus.LOADING -> {
        activity.showLoading(true)
      }
      ResourceStatus.FAILED -> {
        activity.run {
          showLoading(false)
          showError(it!!.message) {
            finish()
          }
        }
      }
      ResourceStatus.SUCCESS -> {
        // SUCCESS only asks the view model to refresh; the grid is built on COMPLETED.
        StampActivity.getViewModel(activity).refreshStamps()
      }
      ResourceStatus.COMPLETED -> {
        // Nothing happens if no ParentStamp is stored; periode and level must be non-null, or !!
        // throws.
        ParentStamp().queryFirst()?.apply {
          StampActivity.setPeriod(activity, periode!!)
          StampActivity.setLevel(activity, level!!)
          activity.findViewById<AppCompatTextView>(R.id.vInfo).text = cardTitle
          try {
            // "7" starts a 7-day countdown; null or non-numeric text throws, and the catch falls
            // back to 60.
            val duration: Int? = this.duration?.toInt()
            activity.startCountdown(duration!!)
          } catch (ex: Exception) {
            activity.startCountdown(60)
          }

          stamps?.apply {
            this.let {
              activity.findViewById<RecyclerView>(R.id.vGridStamp).viewTreeObserver.addOnGlobalLayoutListener(
                  StampLayoutListener(
                      activity.findViewById<RecyclerView>(R.id.vGridStamp),
                      this, this@StampStateObserver
                  )
              )
            }
          }
        }
      }
      else -> {}
    }
  }
}
