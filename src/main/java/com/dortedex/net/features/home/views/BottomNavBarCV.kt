/*
 * Wraps the home bottom navigation and a separate package menu entry, and switches between two
 * modes. In main mode, nav items in group 0 can be checked and the package title is dimmed to 0.7
 * alpha. In package mode, every nav item is uncheckable and the title is fully opaque. It also
 * hides the bar and shows red badges on two nav items, recording the My Axis badge state through
 * Consta.
 */
package com.dortedex.net.features.home.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dortedex.net.databinding.BottomNavBarBinding
import viewutils.ViewVisibilityHelper

class BottomNavBarCV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Although lazy, the binding is first touched in init, so inflation happens during
     * construction. The two-argument inflate attaches the views to this FrameLayout.
     */
    private val binding: BottomNavBarBinding by lazy {
        BottomNavBarBinding.inflate(LayoutInflater.from(context), this)
    }

    init {
        // A null tint list keeps each icon's own colours instead of tinting them by selection
        // state.
        binding.homeBottomNav.itemIconTintList = null
    }

    fun onClickPackageMenu(action: () -> Unit) {
        binding.menuPackageView.setOnClickListener {
            action.invoke()
        }
    }

    fun getHomeBottomNav(): BottomNavigationView = binding.homeBottomNav

    /**
     * Makes group 0 exclusively checkable again, so one main item can show as selected. It does
     * not restore items in other groups that package mode made uncheckable.
     */
    fun showBottomMenuMain() {
        binding.apply {
            bottomNavBarLayout.visibility = View.VISIBLE
            menuPackageTitleTv.visibility = View.VISIBLE

            // _> semi transparent
            menuPackageTitleTv.alpha = UNSELECTED_PACKAGE_TITLE_ALPHA

            // _> logo default
            val logo = ContextCompat.getDrawable(context, R.drawable.ic_logo_axis_vertical)
            menuPackageTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, logo, null, null)

            // _> set main menus to be checkable
            homeBottomNav.menu.setGroupCheckable(0, true, true)
        }
    }

    fun showBottomMenuPackage() {
        binding.apply {
            bottomNavBarLayout.visibility = View.VISIBLE
            menuPackageTitleTv.visibility = View.VISIBLE

            // _> full opaque
            menuPackageTitleTv.alpha = SELECTED_PACKAGE_TITLE_ALPHA

            // _> set main menus to be uncheckable
            homeBottomNav.menu.let { menuView ->
                for (i in 0 until menuView.size()) {
                    // Working item by item rather than by group clears checkability on every item,
                    // whatever group it belongs to.
                    menuView.getItem(i).isCheckable = false
                }
            }

            // -> set logo
            val logo = ContextCompat.getDrawable(context, R.drawable.ic_logo_axis_vertical)
            menuPackageTitleTv.setCompoundDrawablesWithIntrinsicBounds(null, logo, null, null)
        }
    }

    /**
     * Only group 0 is affected, and its exclusive flag is kept.
     */
    fun unselectAllMainMenus() {
        binding.homeBottomNav.menu.setGroupCheckable(0, false, true)
    }

    fun hideBottomMenu() {
        binding.apply {
            ViewVisibilityHelper.goneInvisible(bottomNavBarLayout)
            ViewVisibilityHelper.goneInvisible(menuPackageTitleTv)
        }
    }

    /**
     * getOrCreateBadge creates the badge on the first call and reuses it afterwards. The offsets
     * move it by 10 vertically and 5 horizontally.
     */
    fun setMyAxisBadge(isShow: Boolean) {
        val badge = binding.homeBottomNav.getOrCreateBadge(R.id.action_my_axis)
        badge.setBackgroundColor(ContextCompat.getColor(context, R.color.RED))
        badge.setVerticalOffset(VERTICAL_OFFSET_MY_AXIS_BADGE)
        badge.setHorizontalOffset(HORIZONTAL_OFFSET_MY_AXIS_BADGE)
        badge.setVisible(isShow)

        Consta.setShowMyAxisBadge(isShow)
    }

    /**
     * Unlike the My Axis badge, this one keeps the default offsets and its state is not recorded
     * anywhere.
     */
    fun setPlaygroundBadge(isShow: Boolean) {
        val badge = binding.homeBottomNav.getOrCreateBadge(R.id.action_play)
        badge.setBackgroundColor(ContextCompat.getColor(context, R.color.RED))
        badge.setVisible(isShow)
    }

    private companion object {
        // _> semi transparent
        const val UNSELECTED_PACKAGE_TITLE_ALPHA = 0.7F

        // _> full opaque
        const val SELECTED_PACKAGE_TITLE_ALPHA = 1F

        const val VERTICAL_OFFSET_MY_AXIS_BADGE = 10

        const val HORIZONTAL_OFFSET_MY_AXIS_BADGE = 5
    }
}
