/*
 * Shows one SDK instance's card categories as nested fragments. onCreate resolves the instance
 * from the "moe_app_id" argument and sets up cards through SdkHelper. onCreateView reads the
 * category list and chooses an empty view, a single category, or a tab bar that swaps
 * CategoryFragment children in one container. onStop stops cards and sets cardsStopped, so every
 * stop is followed by a fresh setup on the next start. All callbacks log through the sdkInstance
 * assigned in onCreate.
 */
package com.moengage.cards.ui

import cardsdk.SdkHelper
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.moengage.cards.R.id as IdResources
import com.moengage.cards.R.layout as LayoutResources
import com.google.android.material.tabs.TabLayout
import provider.CardConfigProvider
import com.moengage.cards.ui.internal.getCategories
import app.registry.SdkInstanceRegistry

/**
 * This class is logic and UI holder for cards. This is a subclass of [Fragment]. It displays
 * categories of cards in the form of a [TabLayout]. If categories are two or more then it displays
 * them as [TabLayout.Tab]s. Otherwise it doesn't display any [TabLayout.Tab].
 *
 * @see TabLayout
 * @see CategoryFragment
 */
class CardFragment : Fragment() {

    private val logTag = "CardsUI_3.1.1_CardFragment"

    /**
     * Assigned in onCreate before any other use. onCreateView and the later callbacks read it, so
     * moving the lookup elsewhere would make them throw on an uninitialised lateinit.
     */
    private lateinit var sdkInstance: SdkInstance

    /**
     * True after onStop stopped cards, so the next onStart sets them up again.
     */
    private var cardsStopped = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or empty id falls back to the default instance. A given id with no registered
        // instance throws, so this fragment must be created after the SDK is initialised for that
        // id.
        val appId = arguments?.getString("moe_app_id")
        val instance = if (appId.isNullOrEmpty()) {
            SdkInstanceRegistry.getDefaultInstance()
                ?: throw  IllegalStateException("Either pass instance Id or initialise default Instance")
        } else {
            SdkInstanceRegistry.getInstanceForAppId(appId)
                ?: throw IllegalStateException("SDK not initialised with given App-id")
        }
        this.sdkInstance = instance

        instance.logger.log { onCreateLogPrefix() }

        // Runs once per fragment creation. Restarts go through onStart, which repeats this only
        // after onStop has stopped cards.
        SdkHelper.setupCards(
            requireContext(),
            instance.config.appId,
            CardConfigProvider.defaultConfig()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sdkInstance.logger.log { onCreateViewLogPrefix() }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val feedView = inflater.inflate(LayoutResources.moe_fragment_card, container, false)

        // The list's order sets the tab order and decides which category is shown first.
        val categories = getCategories(requireContext(), sdkInstance)
        sdkInstance.logger.log { onCreateViewCategoryLogPrefix(categories) }

        val tabLayout = feedView.findViewById<View>(IdResources.tabs) as TabLayout
        // With no categories, the empty message shows and the container is hidden. With one, it is
        // shown directly and no tabs are added. For example, ["All", "Offers"] gives two tabs,
        // with "All" selected and displayed.
        when {
            categories.isEmpty() -> {
                feedView.findViewById<LinearLayout>(IdResources.noCards).visibility = View.VISIBLE
                feedView.findViewById<FrameLayout>(IdResources.categoryContainer).visibility = View.GONE
            }
            categories.size == 1 -> {
                replaceCategoryFragment(
                    CategoryFragment.FACTORY.newInstance(
                        sdkInstance.config.appId,
                        categories[0]
                    )
                )
            }
            else -> {
                tabLayout.visibility = View.VISIBLE
                // The first tab is selected before the listener below is attached, so no
                // onTabSelected fires for it. The replace after the listener shows that category
                // instead.
                tabLayout.addTab(tabLayout.newTab().setText(categories[0]), true)
                for (index in 1 until categories.size) {
                    tabLayout.addTab(tabLayout.newTab().setText(categories[index]))
                }

                tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // Reselecting the current tab does nothing, so the shown category is not
                    // rebuilt.
                    override fun onTabReselected(tab: TabLayout.Tab?) { }

                    // Tabs were added in list order, so tab.position indexes categories directly.
                    // Each selection builds a new CategoryFragment instead of reusing an old one.
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        sdkInstance.logger.log { onTabSelectedLogPrefix(tab) }
                        replaceCategoryFragment(
                            CategoryFragment.FACTORY.newInstance(
                                sdkInstance.config.appId,
                                categories[tab.position]
                            )
                        )
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {}
                })
                replaceCategoryFragment(
                    CategoryFragment.FACTORY.newInstance(
                        sdkInstance.config.appId,
                        categories[0]
                    )
                )
            }
        }
        return feedView
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log { onDestroyLogPrefix() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sdkInstance.logger.log { onDestroyViewLogPrefix() }
    }

    override fun onDetach() {
        super.onDetach()
        sdkInstance.logger.log { onDetachLogPrefix() }
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log { onPauseLogPrefix() }
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log { onResumeLogPrefix() }
    }

    override fun onStart() {
        super.onStart()
        sdkInstance.logger.log { onStartLogPrefix() }
        // On the first start after onCreate the flag is still false, so setup is not repeated. It
        // becomes true only in onStop.
        if (cardsStopped) {
            SdkHelper.setupCards(
                requireContext(),
                sdkInstance.config.appId,
                CardConfigProvider.defaultConfig()
            )
            cardsStopped = false
        }
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log { onStopLogPrefix() }
        // Cards are stopped on every stop, and the flag records it so that onStart restores them.
        SdkHelper.stopCards(requireContext(), sdkInstance.config.appId)
        cardsStopped = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Uses the child fragment manager, so category fragments live inside this fragment. Each call
     * replaces whatever category currently fills the container.
     */
    private fun replaceCategoryFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(IdResources.categoryContainer, fragment)
            .commit()
    }

    private fun onCreateLogPrefix() = "$logTag onCreate(): "

    private fun onCreateViewLogPrefix() = "$logTag onCreateView(): "

    private fun onCreateViewCategoryLogPrefix(categories: List<String>) =
        "$logTag onCreateView(): Category Names: $categories"

    private fun onDestroyLogPrefix() = "$logTag onDestroy() : "

    private fun onDestroyViewLogPrefix() = "$logTag onDestroyView() : "

    private fun onDetachLogPrefix() = "$logTag onDetach() : "

    private fun onPauseLogPrefix() = "$logTag onPause() : "

    private fun onResumeLogPrefix() = "$logTag onResume() : "

    private fun onStartLogPrefix() = "$logTag onStart() : "

    private fun onStopLogPrefix() = "$logTag onStop() : "

    private fun onTabSelectedLogPrefix(tab: TabLayout.Tab) = "$logTag onTabSelected() : ${tab.position}"

    companion object FACTORY {

        /**
         * Stores the app id under the same "moe_app_id" key that onCreate reads. A fragment built
         * without this factory falls back to the default instance.
         */
        fun newInstance(appId: String): CardFragment {
            val fragment = CardFragment()
            val arguments = Bundle()
            arguments.putString("moe_app_id", appId)
            fragment.arguments = arguments
            return fragment
        }
    }
}
