/*
 * Shows the entertainment packages whose group is "Paket Nonton dan Lainnya" as a vertical list,
 * and opens the subscription screen for a package when it is tapped. On startup it registers
 * LiveData observers on EntertainmentViewModel and then requests the data. Loading, error and
 * success each switch which of the loading, list and error views is visible. A package name left
 * in Consta by a deeplink is taken once, and that package opens automatically when the next list
 * arrives.
 */
package com.dortedex.net.features.entertainment.views.fragments

import analytics.AnalyticsTracker
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.entertainment.adapters.EntertainmentSubscriptionAdapter
import com.dortedex.net.features.entertainment.ui.activities.VoucherSubscriptionActivity
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import com.dortedex.net.databinding.FragmentPaketNontonBinding
import javax.inject.Inject
import viewutils.ViewVisibilityHelper

class PaketNontonFragment : BaseBindingFragment<FragmentPaketNontonBinding>(FragmentPaketNontonBinding::inflate){


    @Inject
    lateinit var viewModel : EntertainmentViewModel
    /**
     * Holds the pending deeplink package name, copied from Consta by loadExtras; it is null when
     * no deeplink is pending and is reset after one list has been handled.
     */
    private var deeplinkPaketName : String ?= null

    private fun loadEntertainment() {
        viewModel.getEntertainmentSub()
    }

    private fun loadExtras() {
        // Resets the shared Consta flag and name so that the same deeplink is not handled again
        // the next time this fragment is created.
        if (Consta.isDeeplinkPaketNonton) {
            deeplinkPaketName = Consta.deeplinkPaketNontonName
            Consta.isDeeplinkPaketNonton = false
            Consta.deeplinkPaketNontonName = ""
        }
    }

    private fun openSubscriptionPage(data: Entertainment?) {
        // A null item does nothing; otherwise the whole item is passed to
        // VoucherSubscriptionActivity under the "entertainment_data" extra.
        data?.let {
            val activity = Intent(requireContext(), VoucherSubscriptionActivity::class.java)
            activity.putExtra("entertainment_data", data)
            startActivity(activity)
        }
    }

    private fun registerObserver(){
        viewModel.apply {

            loadingSubscription.observe(viewLifecycleOwner){
                // Only true shows the loading view; false or null changes nothing, because the
                // success and error views hide the loading view themselves.
                if (it == true)
                    showLoadingView()
            }

            trackEntertainmentApiError.observe(viewLifecycleOwner){
                // The pair holds a code first and an optional message second; the message goes to
                // both the analytics event and the error view.
                trackApiError(it)
                showErrorView(it.second)

            }

            responseSubscription.observe(viewLifecycleOwner){
                showControlSuccessView(it)

            }
        }
    }

    private fun showControlSuccessView(data: ResponseEntertainmentSubscription?) {
        with(ViewVisibilityHelper) {
            binding?.loadingCv?.gone()
            binding?.packageRv?.visible()
            binding?.errorCv?.gone()
        }

        val entertainmentData =data?.entertainment

        val listSub = arrayListOf<Entertainment>()

        entertainmentData?.forEach {
            // The group match ignores case, so "paket nonton dan lainnya" also counts. A null
            // response or list gives an empty adapter.
            if ("Paket Nonton dan Lainnya".equals(it.group, true)) {
                listSub.add(it)
            }
        }



        // A new adapter is built for each response, so the list is replaced rather than added to.
        val subscriptionAdapter = EntertainmentSubscriptionAdapter(
            requireContext(),
            listSub
        ) { data ->
            openSubscriptionPage(data)
        }

        binding?.packageRv?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = subscriptionAdapter
         }

        // Opens the package requested by a deeplink once, then clears the request
        deeplinkPaketName?.let { nameProduct ->
            val selectedItem = listSub.indexOfFirst {
                // The deeplink is matched against kategori, not group, and ignores case; the first
                // match wins. The name is cleared even when nothing matches.
                it.kategori.equals(nameProduct, true)
            }
            if (selectedItem >= 0) {
                val targetPackage = listSub[selectedItem]
                openSubscriptionPage(targetPackage)
            }
            deeplinkPaketName = null
            return
        }


    }

    private fun showErrorView(errorMessage: String?) {
        binding?.apply {
            with(ViewVisibilityHelper) {
                loadingCv.gone()
                packageRv.gone()
                errorCv.visible()
            }
            errorCv.setErrorTitle(getString(R.string.title_error_global))
            // A null message falls back to the global error text, and the retry button sends the
            // same request again.
            errorCv.setErrorMessage(errorMessage ?: getString(R.string.msg_error_global))
            errorCv.setButton(getString(R.string.cobalagi)){
                loadEntertainment()
            }
        }
    }

    private fun showLoadingView() {
        binding?.apply {
            with(ViewVisibilityHelper) {
                loadingCv.visible()
                packageRv.gone()
                errorCv.gone()
            }
            loadingCv.startShimmer()
        }
    }

    private fun trackApiError(error: Pair<Int, String?>) {
        AnalyticsTracker.trackError(
            AddOnTypeConstants.screenEntertainment,
            AddOnTypeConstants.eventAddOn,
            PaketNontonFragment::class.java.simpleName,
            getString(R.string.error),
            error.second ?: "",
            "${error.first}|${error.second ?: ""}"
        )

    }

    override fun onActivityCreated() {
        // This replaces any injected instance with a new view model built from the application.
        viewModel = EntertainmentViewModel((requireActivity().application))
        registerObserver()
        binding?.titleView?.setTitle(requireActivity().getString(2132017444))
        binding?.titleView?.setAction("")
        loadEntertainment()
        // The deeplink name is read after the request has started, so it is in place when the
        // observer gets the response.
        loadExtras()
    }
}
