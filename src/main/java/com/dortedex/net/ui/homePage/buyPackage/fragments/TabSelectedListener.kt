/*
 * Records the text of each newly selected tab in Consta through setTabName, storing an empty
 * string when the tab or its text is null.
 */
package com.dortedex.net.ui.homePage.buyPackage.fragments

import com.dortedex.net.helper.Consta
import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        Consta.setTabName(tab?.text?.toString() ?: "")
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Intentionally empty
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Intentionally empty
    }
}
