/*
 * Shows a two-column grid of entertainment subscription packages, filtered to one group, and opens
 * the voucher subscription screen for the package the user taps. On activity creation it builds
 * the view model, registers LiveData observers, requests the subscription list and then reads any
 * pending deeplink from the shared Consta flags. The observers switch between the loading, error
 * and content views. The content path filters the list, binds the adapter and opens a package once
 * if a deeplink name was captured. Errors are sent to analytics and offer a retry that requests
 * the list again.
 */
package com.dortedex.net.features.entertainment.views.fragments

import viewutils.ViewVisibilityHelper
import analytics.AnalyticsTracker
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentPaketPremiumBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.features.entertainment.adapters.EntertainmentSubscriptionAdapter
import com.dortedex.net.features.entertainment.ui.activities.VoucherSubscriptionActivity
import com.dortedex.net.helper.AddOnTypeConstants
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.homePage.entertainment.models.Entertainment
import com.dortedex.net.ui.homePage.entertainment.models.ResponseEntertainmentSubscription
import com.dortedex.net.ui.homePage.entertainment.viewModel.EntertainmentViewModel
import javax.inject.Inject
import decoration.GridSpacingItemDecoration

class PaketPremiumFragment : BaseBindingFragment<FragmentPaketPremiumBinding>(FragmentPaketPremiumBinding::inflate) {
    @Inject lateinit var viewModel: EntertainmentViewModel

    companion object {
        private const val SPAN_COUNT = 2
    }

    /**
     * Holds the deeplink package name until the next successful response matches it. It is cleared
     * right after, so later responses, such as after a retry, don't open the page again.
     */
    private var deeplinkPaketName: String? = null
    /**
     * Stays -1 when no package matches the deeplink name.
     */
    private var deeplinkPaketIndex: Int = 0

    override fun onActivityCreated() {

        // Must run before registerObserver, because the observers attach to whichever instance is
        // assigned here.
        viewModel = EntertainmentViewModel(requireActivity().application)

        registerObserver()

        binding?.header?.setTitle(requireActivity().getString(R.string.promo_spesial))
        binding?.header?.setAction("")

        loadEntertainment()
        // The deeplink is read after the request is made, so the success handler sees the name
        // only if the response arrives after this call.
        loadArguments()
    }

    private fun loadArguments() {
        // Copies the deeplink and resets the shared flags, so the deeplink is handled only once.
        if(Consta.isDeeplinkPaketPremium) {
            deeplinkPaketName = Consta.deeplinkPaketPremiumName

            //reset deeplink variable
            Consta.isDeeplinkPaketPremium = false
            Consta.deeplinkPaketPremiumName = ""
        }
    }

    private fun loadEntertainment() {
        viewModel.getEntertainmentSub()
    }

    private fun openPremiumPage(entertainment: Entertainment?) {
        entertainment?.let { item ->
            val intent = Intent(requireContext(), VoucherSubscriptionActivity::class.java).apply {
                putExtra("entertainment_data", item)
            }
            startActivity(intent)
        }
    }

    private fun registerObserver() {
        // Only true shows the loading view; false or null is ignored, because the success and
        // error handlers hide the loader themselves.
        viewModel.loadingSubscription.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) showLoadingView()
        }

        // The pair holds an error code first and an optional message second.
        viewModel.trackEntertainmentApiError.observe(viewLifecycleOwner) { pair ->
            trackApiError(pair)
            showErrorView(pair.second)
        }

        viewModel.responseSubscription.observe(viewLifecycleOwner) { response ->
            showControlSuccessView(response)
        }
    }

    private fun showControlSuccessView(
        response: ResponseEntertainmentSubscription?
    ) {
        binding?.loadingCv?.let { ViewVisibilityHelper.hide(it) }
        binding?.packageRv?.let { ViewVisibilityHelper.show(it) }
        binding?.errorCv?.let { ViewVisibilityHelper.hide(it) }

        // A null response gives an empty list, so the grid shows no items.
        val entertainmentList = response?.entertainment ?: emptyList()

        val paketPremiumLainnya = mutableListOf<Entertainment>()

        entertainmentList.forEach { item ->
            if ("Paket Premium Lainnya".equals(item.group, true)) {
                paketPremiumLainnya.add(item)
            }
        }

        val adapter = EntertainmentSubscriptionAdapter(
            requireContext(),
            paketPremiumLainnya,
            { openPremiumPage(it) }
        )

        binding?.packageRv?.apply {
            layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)

            val spacingDp = resources.getDimensionPixelOffset(R.dimen.margin_standard)
            // This handler runs on each response, so the check stops spacing decorations from
            // stacking.
            if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(spacingDp, SPAN_COUNT, false))

            this.adapter = adapter
        }

        if (deeplinkPaketName != null) {
            // For example, name "music" against kategori values [Video, Music] gives index 1 and
            // opens the second item; no match gives -1 and nothing opens.
            deeplinkPaketIndex = paketPremiumLainnya.indexOfFirst {
                it.kategori.equals(deeplinkPaketName, ignoreCase = true)
            }

            if (deeplinkPaketIndex >= 0) {
                openPremiumPage(paketPremiumLainnya[deeplinkPaketIndex])
            }

            deeplinkPaketName = null
        }
    }

    private fun showErrorView(errorMessage: String?) {
        binding?.loadingCv?.let { ViewVisibilityHelper.hide(it) }
        binding?.packageRv?.let { ViewVisibilityHelper.hide(it) }

        binding?.errorCv?.let {
            ViewVisibilityHelper.show(it)
            it.setErrorTitle(getString(R.string.title_error_global))
            it.setErrorMessage(errorMessage ?: getString(R.string.msg_error_global))
            // Retrying calls getEntertainmentSub again, and the loading observer then replaces the
            // error view.
            it.setButton(getString(R.string.cobalagi)) {
                loadEntertainment()
            }
        }
    }

    private fun showLoadingView() {
        binding?.let {
            ViewVisibilityHelper.show(it.loadingCv)
            ViewVisibilityHelper.hide(it.packageRv)
            ViewVisibilityHelper.hide(it.errorCv)
            it.loadingCv.startAnimation()
        }
    }

    /**
     * The last argument joins code and message, for example code 500 with a null message gives
     * "500|".
     */
    private fun trackApiError(error: Pair<Int, String?>) {
        AnalyticsTracker.trackError(
            AddOnTypeConstants.screenEntertainment,
            AddOnTypeConstants.eventAddOn,
            PaketPremiumFragment::class.java.simpleName,
            getString(R.string.error),
            error.second ?: "",
            "${error.first}|${error.second ?: ""}"
        )
    }
}
