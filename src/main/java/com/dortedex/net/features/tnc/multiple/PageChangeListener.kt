/*
 * Keeps the page indicator and the next button in step with the slide selected in the ViewPager2.
 */
package com.dortedex.net.features.tnc.multiple

import androidx.viewpager2.widget.ViewPager2
import com.dortedex.net.databinding.AlifetimeTncBinding
import viewutils.ViewVisibilityHelper

class PageChangeListener(
    private val binding : AlifetimeTncBinding,
    private val activity : LordenixTncActivity
) : ViewPager2.OnPageChangeCallback() {

    /**
     * With three slides lastIndex is 2, so only position 2 shows the next button. A single slide
     * shows it at position 0. An empty list has lastIndex -1, which no position matches.
     */
    override fun onPageSelected (position: Int) {
        super.onPageSelected(position)

        binding.onboardingPin.setSelection(position)

        // The next button is only shown on the last page
        if(position == activity.fragments.lastIndex) {
            ViewVisibilityHelper.showView(binding.nextBtn)
        } else {
            ViewVisibilityHelper.hideView(binding.nextBtn)
        }
    }
}
