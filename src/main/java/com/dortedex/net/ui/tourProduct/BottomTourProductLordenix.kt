/*
 * Shows a product tour as a bottom sheet dialog, with a close button, a one-page slider and a page
 * indicator. onCreateView inflates the layout, and onViewCreated then finds each view in it by id.
 * The adapter is attached to the ViewPager before the indicator is linked to that pager. A page
 * listener stores the selected position in currentPage and puts it back on the indicator during
 * each scroll callback.
 */
package com.dortedex.net.ui.tourProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.ViewPager

import slider.SliderPagerAdapter
import com.dortedex.net.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rd.PageIndicatorView

class BottomTourProductLordenix : BottomSheetDialogFragment() {

    /**
     * Last position passed to onPageSelected. It starts at 0, the first page, and onPageScrolled
     * reads it.
     */
    private var currentPage: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismissing closes the whole bottom sheet, not just the current slide.
        requireView().findViewById<AppCompatButton>(R.id.closeButton).setOnClickListener { this.dismiss() }

        val adapter = SliderPagerAdapter(childFragmentManager, requireContext())
        // This page is built without newInstance, so it has no arguments and
        // SliderLordenixFragment leaves its image unset.
        adapter.addFragment(SliderLordenixFragment())

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        requireView().findViewById<PageIndicatorView>(R.id.pageIndicator).setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // Set after setViewPager, so this count is the one the indicator shows.
        requireView().findViewById<PageIndicatorView>(R.id.pageIndicator).count = adapter.count
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            // This runs many times during a drag. For example, dragging from page 0 toward page 1
            // keeps the indicator on 0 until onPageSelected(1) updates currentPage.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Keep the indicator on the last selected page while scrolling
                requireView().findViewById<PageIndicatorView>(R.id.pageIndicator)
                    .setSelection(currentPage)
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing attachToRoot as false lets the fragment framework attach the returned view
        // itself.
        return inflater.inflate(R.layout.dialog_lordenix_product_tour, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
