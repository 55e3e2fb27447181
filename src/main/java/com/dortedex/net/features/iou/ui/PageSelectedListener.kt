/*
 * Keeps the page indicator and the agree button in step with the pager of IouInfoActivity.
 */
package com.dortedex.net.features.iou.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dortedex.net.databinding.ActivityIouInfoBinding

class PageSelectedListener(
    private val binding: ActivityIouInfoBinding,
    private val activity: IouInfoActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        binding.pageIndicator.setSelection(position)
        val lastIndex = activity.fragments.lastIndex
        // The button shows on every page in payment mode. Otherwise it shows only on the last page
        // when prefs report not agreed. For example, with 3 pages at position 2 and no agreement
        // yet, the button is visible.
        val isButtonGone = (position != lastIndex || activity.prefs?.isAgreedIou() != false) && !activity.isIouPayment
        binding.useIouButton.visibility = if (isButtonGone) View.GONE else View.VISIBLE
    }
}
