/*
 * Shows the cards of one category in a list, loaded through a view model and refreshed by a swipe
 * or an update notice. The category name and app id arrive as arguments, and onCreate resolves the
 * SDK instance and the view model. onCreateView sets up the views, then onStart registers an
 * update listener, observes the view model's cards and starts a fetch, and onStop undoes these
 * steps. Fetched cards reach updateUi through updatesObserver, which either hands them to the list
 * adapter or shows an empty view. A swipe observes the repository's status, and a true status
 * fetches again.
 */
package com.moengage.cards.ui

import app.cards.data.Card as CardTemplate
import app.cards.data.CardData as CardsResponse
import com.moengage.cards.ui.adapter.CardListAdapter
import uihelper.CardUiHelper
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.moengage.cards.R
import com.moengage.cards.ui.adapter.CardAdapter
import com.moengage.cards.ui.internal.NewUpdateHandler
import com.moengage.cards.ui.internal.adapter.DefaultCardAdapter
import app.registry.SdkInstanceRegistry as SdkInstanceManager
import com.moengage.core.internal.global.GlobalResources
import logging.Logger
import com.moengage.core.internal.model.SdkInstance

internal class CategoryFragment : Fragment() {

    /**
     * True only between onStart and onStop, so updateUi drops results that arrive while the
     * fragment is not started.
     */
    private var isActive = false
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var noCardsLayout: LinearLayout
    private lateinit var noCardAvailableImage: ImageView
    private lateinit var newUpdates: Button
    private lateinit var adapter: CardListAdapter
    private lateinit var viewModel: CategoryViewModel
    private lateinit var sdkInstance: SdkInstance
    /**
     * Read from the arguments in onCreate and still empty before that, so the tag logged in
     * onAttach has no category name.
     */
    private var categoryName: String = ""

    /**
     * Held in a field so that onStop can remove the same instance that onStart added.
     */
    private val updatesObserver: Observer<CardsResponse> = Observer {
        onCardsChanged(it)
    }

    private val refreshObserver: Observer<Boolean> = Observer {
        onUpdatesChanged(it)
    }

    // Built on every access so the tag always carries the current category name.
    private val LOG_TAG: String
        get() = "CardsUI_1.5.1_CategoryFragment_$categoryName"

    private fun stopRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * A null response is ignored and the current list or empty view stays as it is.
     */
    private fun onCardsChanged(cardsResponse: CardsResponse?) {
        if (cardsResponse == null) return
        updateUi(cardsResponse.cards)
    }

    /**
     * The update listener may call this off the main thread, so the button change is posted to the
     * main handler.
     */
    private fun onNewUpdatesAvailable() {
        sdkInstance.logger.log { "$LOG_TAG updateAvailable() : " }
        GlobalResources.mainHandler.post {
            showNewUpdatesButton()
        }
    }

    private fun showNewUpdatesButton() {
        newUpdates.visibility = View.VISIBLE
        // The listener is set again each time the button is shown, and each click only reloads
        // this category.
        newUpdates.setOnClickListener {
            onNewUpdatesClicked(it)
        }
    }

    private fun onNewUpdatesClicked(view: View) {
        // The fetch runs on the view model's executor and its result reaches the list through
        // updatesObserver, while the button hides at once.
        viewModel.cardsForCategory(categoryName)
        newUpdates.visibility = View.GONE
    }

    private fun showNoCardsView() {
        recyclerView.visibility = View.GONE
        // A value above zero is used as a drawable resource; otherwise the layout's own image
        // stays.
        if (sdkInstance.cardsUiInstance.config.noCardViewImage > 0) {
            noCardAvailableImage.setImageResource(
                sdkInstance.cardsUiInstance.config.noCardViewImage
            )
        }
        noCardsLayout.visibility = View.VISIBLE
    }

    private fun updateUi(list: List<CardTemplate>) {
        try {
            sdkInstance.logger.log { "$LOG_TAG updateUi() : Cards available" }
            // This check comes after the log, so a result that arrives after onStop is logged but
            // never shown.
            if (!isActive) return
            if (list.isEmpty()) {
                sdkInstance.logger.log { "$LOG_TAG updateUi() : No cards available. Will show empty indicator." }
                showNoCardsView()
            } else {
                noCardsLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // toMutableList passes the adapter a new list rather than the response's own list.
                adapter.submitList(list.toMutableList())
            }
        } catch (e: Exception) {
            // Any failure while updating the views is logged and swallowed.
            sdkInstance.logger.log(1, e) { "$LOG_TAG updateUi() : " }
        }
    }

    private fun initViews(view: View) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh)
        swipeRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
        // When the config turns refresh off, the swipe gesture is disabled entirely.
        swipeRefreshLayout.isEnabled = sdkInstance.cardsUiInstance.config.isRefreshEnabled
        recyclerView = view.findViewById(R.id.recyclerView)
        noCardsLayout = view.findViewById(R.id.noCards)
        noCardAvailableImage = view.findViewById(R.id.noCardAvailableImage)
        newUpdates = view.findViewById(R.id.newUpdates)
        // A registered provider adapter is used if there is one, otherwise a default adapter bound
        // to the host activity.
        adapter = CardListAdapter(
            requireContext(),
            (CardUiHelper.getAdapterProvider(sdkInstance).adapter
                ?: DefaultCardAdapter(requireActivity(), sdkInstance))
        )
        recyclerView.adapter = adapter
    }

    private fun onRefreshRequested() {
        sdkInstance.logger.log { "$LOG_TAG initViews() : Refresh Requested" }
        // The spinner keeps running until the status LiveData emits to refreshObserver.
        viewModel.hasUpdates.observe(this, refreshObserver)
    }

    private fun onUpdatesChanged(hasUpdates: Boolean) {
        // Stopping the spinner is posted to the main thread and happens whether or not there are
        // updates.
        GlobalResources.mainHandler.post {
            stopRefreshing()
        }
        sdkInstance.logger.log { "$LOG_TAG onChanged() hasUpdates: $hasUpdates" }
        // Only a true status reloads the category.
        if (hasUpdates) {
            viewModel.cardsForCategory(categoryName)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.print { "$LOG_TAG onAttach() : " }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent or empty app id falls back to the default instance, and a failed lookup of
        // either kind throws, so the fragment cannot start without an initialised SDK.
        val appId = arguments?.getString("moe_app_id")
        sdkInstance = if (appId.isNullOrEmpty()) {
            SdkInstanceManager.getDefaultInstance()
                ?: throw IllegalStateException("Either pass instance Id or initialise default Instance")
        } else {
            SdkInstanceManager.getInstanceForAppId(appId)
                ?: throw IllegalStateException("SDK not initialised with given App-id")
        }
        sdkInstance.logger.log { "$LOG_TAG onCreate() : " }
        // Blank names are rejected, so every later fetch has a category to query.
        categoryName = arguments?.getString("category_name") ?: ""
        if (categoryName.isBlank())
            throw IllegalStateException("Cannot inflate fragment without category name.")
        val repository = CardUiHelper.createRepository(requireContext(), sdkInstance)
        val viewModelFactory = ViewModelFactory(repository)
        // The factory supplies the repository, and ViewModelProvider returns the same view model
        // to this fragment across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[CategoryViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        sdkInstance.logger.log { "$LOG_TAG onCreateView() : " }
        val view = inflater.inflate(R.layout.category_fragment, container, false)
        initViews(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        sdkInstance.logger.log { "$LOG_TAG onDestroy() : " }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        sdkInstance.logger.log { "$LOG_TAG onDestroyView() : " }
    }

    override fun onDetach() {
        super.onDetach()
        sdkInstance.logger.log { "$LOG_TAG onDetach() : " }
    }

    override fun onPause() {
        super.onPause()
        sdkInstance.logger.log { "$LOG_TAG onPause() : " }
    }

    override fun onResume() {
        super.onResume()
        sdkInstance.logger.log { "$LOG_TAG onResume() : " }
    }

    override fun onStart() {
        super.onStart()
        Logger.print { "$LOG_TAG onStart() : " }
        isActive = true
        // The listener is registered under the authority id, and onStop removes it by the same id.
        NewUpdateHandler.addListener(sdkInstance.core.authorityId) {
            onNewUpdatesAvailable()
        }
        viewModel.cards.observe(this, updatesObserver)
        // Fetching on every start reloads the list whenever the fragment becomes visible again.
        viewModel.cardsForCategory(categoryName)
    }

    override fun onStop() {
        super.onStop()
        sdkInstance.logger.log { "$LOG_TAG onStop() : " }
        // Clearing the flag first makes updateUi ignore any result already on its way.
        isActive = false
        NewUpdateHandler.removeListener(sdkInstance.core.authorityId)
        viewModel.cards.removeObserver(updatesObserver)
    }

    companion object FACTORY {

        /**
         * These argument keys must match the ones that onCreate reads.
         */
        fun newInstance(appId: String, categoryName: String): CategoryFragment {
            return CategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("category_name", categoryName)
                    putString("moe_app_id", appId)
                }
            }
        }
    }
}
