package com.dortedex.net.ui.notification.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.dortedex.net.R
import com.google.android.material.tabs.TabLayout
import engagement.CardsHelper

class CardFragment : Fragment() {
    fun showFragment(fragment: Fragment) {
        // replace() keeps at most one card fragment in the container; commit() applies it
        // asynchronously.
        val transaction: FragmentTransaction = this.childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialized and synced in onCreate so getCategories() in onCreateView reads a prepared
        // helper.
        CardsHelper.initialize()
        CardsHelper.syncCards()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_card, container, false)
        val tabTitles: List<String> = CardsHelper.getCategories()

        val tabLayout = view.findViewById<TabLayout>(R.id.tabs)
        if (tabTitles.isEmpty()) {
            // If tabTitles is empty, show the empty state and hide the container
            view.findViewById<LinearLayout>(R.id.empty_state_layout).visibility = View.VISIBLE
            view.findViewById<FrameLayout>(R.id.fragment_container).visibility = View.GONE
        } else {
            // With a single category the tab strip is not made visible here, and its fragment is
            // shown directly.
            if (tabTitles.size == 1) {
                // If tabTitles contains only one element start new fragment
                showFragment(CardsHelper.getFragment(tabTitles.firstOrNull() ?: ""))
            } else {
                tabLayout.visibility = View.VISIBLE
                // Otherwise, show the tab layout
                // Add tabs to the tab layout
                tabTitles.let {
                    for (title in it) {
                        tabLayout.addTab(tabLayout.newTab().setText(title))
                    }
                }

                // Set a listener to handle tab clicks
                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        val position = tab.position
                        // Show the fragment corresponding to the selected tab
                        showFragment(CardsHelper.getFragment(tabTitles.getOrNull(position) ?: ""))
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        // Do nothing
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        // Do nothing
                    }
                })

                // The first tab is already selected by addTab, so show its fragment directly
                tabLayout.getTabAt(0)?.let { showFragment(CardsHelper.getFragment(tabTitles.getOrNull(it.position) ?: "")) }
            }
        }

        return view
    }

    /**
     * Released on destroy, matching initialize() in onCreate, so a restart or view recreation
     * keeps using the prepared helper.
     */
    override fun onDestroy() {
        CardsHelper.release()
        super.onDestroy()
    }
}
