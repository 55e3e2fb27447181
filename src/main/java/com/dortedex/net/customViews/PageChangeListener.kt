/*
 * Keeps the slider's controls in step with the visible page. On each selection it moves the
 * indicator, shows the next button only on the last page, and sets the help text visibility from
 * the attribute.
 */
package com.dortedex.net.customViews

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dortedex.net.databinding.OnboardingSliderBinding

class PageChangeListener(
    private val binding: OnboardingSliderBinding,
    private val dataList: List<OnboardingSliderCv.OnboardingSliderModel>,
    private val attribute: OnboardingSliderCv.OnboardingSliderAttribute
): ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        binding.indicator.setSelection(position)
        // With three pages only position 2 shows the button. With an empty list lastIndex is -1,
        // so the button never shows.
        binding.nextBtn.visibility =
            if (position == dataList.lastIndex) View.VISIBLE else View.GONE
        binding.helpTv.visibility =
            if (attribute.isHelpTextVisible) View.VISIBLE else View.GONE
    }
}
