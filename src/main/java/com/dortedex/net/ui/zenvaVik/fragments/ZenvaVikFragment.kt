/*
 * Shows a three-column grid of products for one of two tabs, flash top-up or voucher, chosen by
 * the flag argument that newInstance stores. onActivityCreated builds the view model and helpers,
 * collects the matching state flow, and sends each Resource state to a set of Observer objects.
 * Those observers show a shimmer while loading, fill the grid on success, or show an error card or
 * toast on failure. Tapping a product opens the detail activity and logs analytics with the
 * decrypted stored msisdn, and a product name left pending in Consta is opened once the top-up
 * list arrives.
 */
package com.dortedex.net.ui.zenvaVik.fragments

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.dortedex.net.R
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.navigateToMaintenance as showMaintenancePage
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.features.zenvaVik.ui.activity.ZenvaVikDetailActivity
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.MoEngageHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.ui.homePage.entertainment.viewModel.ZenvaVikViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson

import java.net.HttpURLConnection
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.AppComponentImpl
import application.ApplicationModule
import com.dortedex.net.core.Resource
import kotlinx.coroutines.launch

import app.model2.CategoryProduct
import models.GameTokenCategoryResponse as ProductCategoryResponse

import org.json.JSONObject

import retrofit2.HttpException

import adapters.GameTokenAdapter

import viewutils.ViewVisibilityHelper as ViewAnimator

import com.dortedex.net.databinding.FragmentGameTokenBinding

import config.MaintenanceConfig

class ZenvaVikFragment : BaseBindingFragment<FragmentGameTokenBinding>(FragmentGameTokenBinding::inflate) {

    @Inject
    lateinit var zenvaVikViewModel: ZenvaVikViewModel

    @Inject
    lateinit var prefs: SharedPreferencesHelper
    @Inject
    lateinit var moHelper :MoEngageHelper

    /**
     * Stays empty until the FLAG argument supplies a value; it is compared with the top-up label
     * to pick the tab and is handed to every adapter.
     */
    private var flag: String = ""
    /**
     * Set by loadExtras and then consumed and cleared by the first top-up response, whether or not
     * a product matches.
     */
    private var pendingProductName: String? = null

    /**
     * These observers are never attached to LiveData; the flow collector in onActivityCreated
     * calls onChanged on them directly, choosing the top-up or the voucher set for each state.
     */
    private val loadingObserver = Observer<Boolean> { loading ->
        onLoadingChanged(loading)
    }

    private val responsesObserver = Observer<ProductCategoryResponse> { dataBundle ->
        handleFlashTopUpResponse(dataBundle)
    }

    private val errorObserver = Observer<Boolean> { error ->
        onErrorChanged(error)
    }

    private val throwableObserver = Observer<Throwable> { throwable ->
        handleFlashTopUpError(throwable)
    }

    private val loadingVoucherObserver = Observer<Boolean> { loading ->
        onVoucherLoadingChanged(loading)
    }

    private val responseVoucherObserver = Observer<ProductCategoryResponse> { dataBundles ->
        handleVoucherResponse(dataBundles)
    }

    private val errorVoucherObserver = Observer<Boolean> { isError ->
        onVoucherErrorChanged(isError)
    }

    private val throwableVoucherObserver = Observer<Throwable> { error ->
        handleVoucherError(error)
    }

    /**
     * Only a true value has an effect; the shimmer is hidden by the success and error handlers,
     * not by a false value here.
     */
    private fun onLoadingChanged(loading: Boolean) {
        if (loading) showLoading()
    }

    private fun onVoucherLoadingChanged(loading: Boolean) {
        if (loading) showLoading()
    }

    /**
     * An error state also reaches the throwable observer, which does all the visible handling, so
     * this one does nothing.
     */
    private fun onErrorChanged(error: Boolean) {

    }

    private fun onVoucherErrorChanged(error: Boolean) {
    }

    /**
     * Caches the product list as JSON in prefs before rendering it; a null list is still cached,
     * but it is drawn as an empty grid.
     */
    private fun handleFlashTopUpResponse(response: ProductCategoryResponse) {
        val json = Gson().toJson(response.categoryProducts)
        prefs.saveFlashTopUpProducts(json)

        val data = response.categoryProducts ?: emptyList()

        hideLoading()

        binding?.apply {
            recyclerView.apply {
                ViewAnimator.show(this)
                layoutManager = GridLayoutManager(context, 3)
                setHasFixedSize(true)
                adapter = GameTokenAdapter(
                    requireContext(),
                    flag,
                    data
                )
            }
        }

        (binding?.recyclerView?.adapter as GameTokenAdapter).apply {
            // A new adapter is built on every response, so the click listener has to be attached
            // again each time.
            onItemClickListener =
                object : GameTokenAdapter.OnItemClickListener {
                    override fun onProductSelected(dataBundle: CategoryProduct) {
                        openZenvaVikDetail(dataBundle)
                    }
                }
        }

        // Open the product requested before this screen was shown, if any
        pendingProductName?.let { productName ->
            val data2 = response.categoryProducts ?: emptyList()
            // Matching ignores case, so a pending "abc" matches a product named "ABC", and the
            // first match wins. With no match nothing opens, yet the name is still cleared below
            // so it is not tried again.
            val resData = data2.indexOfFirst { it.name.equals(productName, ignoreCase = true) }
            if (resData >= 0) {
                // data and data2 come from the same list, so an index found in data2 is valid for
                // data.
                openZenvaVikDetail(data[resData])
            }
            pendingProductName = null
            return
        }
    }

    /**
     * Works like the top-up handler, but it caches under the voucher key and never opens a pending
     * product.
     */
    private fun handleVoucherResponse(responses: ProductCategoryResponse) {
        val json = Gson().toJson(responses.categoryProducts)
        prefs.saveVoucherProducts(json)
        hideLoading()
        binding?.apply {
            recyclerView.apply {
                ViewAnimator.show(this)
                layoutManager = GridLayoutManager(context, 3)
                setHasFixedSize(true)
                adapter = GameTokenAdapter(
                    requireContext(),
                    flag,
                    responses.categoryProducts ?: arrayListOf()
                )
            }
        }

        (binding?.recyclerView?.adapter as GameTokenAdapter).apply {
            onItemClickListener =
                object : GameTokenAdapter.OnItemClickListener {
                    override fun onProductSelected(dataBundle: CategoryProduct) {
                        // Voucher products open with price 0 and flash sale off, and they skip the
                        // maintenance check that openZenvaVikDetail applies.
                        ZenvaVikDetailActivity.navigateToDetail(
                            requireContext(),
                            GTDetailModel(
                                dataBundle.id.toString(),
                                dataBundle.name,
                                dataBundle.integrationKey,
                                0,
                                false
                            )
                        )
                        // Each log call decrypts the msisdn again; a missing msisdn or a null
                        // result from decryption is logged as an empty string.
                        firebaseHelper.logZenvaVikClick(requireActivity(),CryptoTool.decrypt(Utils.cleanCipherText(prefs.getMsisdn() ?: "")) ?: "",dataBundle.id.toString())
                        firebaseHelper.logZenvaVikDetail(requireActivity(),CryptoTool.decrypt(Utils.cleanCipherText(prefs.getMsisdn() ?: "")) ?: "")
                        firebaseHelper.logVoucherProduct(requireActivity(),CryptoTool.decrypt(Utils.cleanCipherText(prefs.getMsisdn() ?: "")) ?: "",dataBundle.name)
                    }
                }
        }
    }

    /**
     * Shows the shimmer and hides the grid; the grid appears again only when a success handler
     * runs.
     */
    private fun showLoading() {
        binding?.apply {
            shimmerLayout.apply {
                startShimmer()
                ViewAnimator.show(this)
            }
            recyclerView.let {
                ViewAnimator.hide(recyclerView)
            }
        }
    }

    /**
     * Leaves the grid's visibility unchanged, so each caller decides whether the grid is shown or
     * kept hidden.
     */
    private fun hideLoading() {
        binding?.apply {
            shimmerLayout.apply {
                stopShimmer()
                ViewAnimator.hide(this)
            }
        }
    }

    private fun handleFlashTopUpError(throwable: Throwable) {
        hideLoading()
        binding?.apply {
            recyclerView.let {
                ViewAnimator.hide(recyclerView)
            }
        }
        try {
            // If the throwable is not an HttpException, or the error body is absent or is not
            // JSON, the exception is caught below and the generic toast is shown.
            val exception = throwable as HttpException
            val errorBody =
                JSONObject(exception.response()?.errorBody()?.string()!!)

            // For HTTP 503 it shows the card and loads an image from the error-body field whose
            // key is the error_message string resource. Any other code shows the exception's HTTP
            // message as a toast.
            if (exception.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                binding?.cardView?.let {
                    ViewAnimator.show(it)
                }
                binding?.imageView?.let {
                    Glide.with(requireContext())
                        .asDrawable()
                        .load(errorBody.getString(getString(R.string.error_message)))
                        .override(600, 200)
                        .centerCrop()
                        .into(it)
                }
            } else {
                Toast.makeText(context, exception.message(), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, getString(R.string.error_message_global), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same handling as handleFlashTopUpError, applied to the voucher request.
     */
    private fun handleVoucherError(error: Throwable) {
        hideLoading()
        binding?.apply {
            recyclerView.let {
                ViewAnimator.hide(recyclerView)
            }
        }
        try {
            val exception = error as HttpException
            val errorBody =
                JSONObject(exception.response()?.errorBody()?.string()!!)

            if (exception.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
                binding?.cardView?.let {
                    ViewAnimator.show(it)
                }
                binding?.imageView?.let {
                    Glide.with(requireContext())
                        .asDrawable()
                        .load(errorBody.getString(getString(R.string.error_message)))
                        .override(600, 200)
                        .centerCrop()
                        .into(it)
                }
            } else {
                Toast.makeText(context, exception.message(), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, getString(R.string.error_message_global), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Consumes the pending request in Consta once: the flag is cleared and the name is blanked, so
     * a later screen does not open the product again.
     */
    private fun loadExtras() {
        if (Consta.hasPendingZenvaVik()) {
            pendingProductName = Consta.getPendingZenvaVikName()
            Consta.setHasPendingZenvaVik(false)
            Consta.setPendingZenvaVikName("")
        }
    }

    /**
     * The maintenance check comes first; in maintenance mode the maintenance page is shown and
     * nothing is opened or logged.
     */
    private fun openZenvaVikDetail(product: CategoryProduct) {
        if (MaintenanceConfig.isZenvaVikEntertainmentMaintenanceMode()) {
            showMaintenancePage(true)
            return
        }
        val msisdn = CryptoTool.decrypt(Utils.cleanCipherText(prefs.getMsisdn() ?: "")) ?: ""
        // Passes the discounted price and the flash-sale flag, whereas the voucher path passes 0
        // and false.
        ZenvaVikDetailActivity.navigateToDetail(
            requireContext(),
            GTDetailModel(
                product.id.toString(),
                product.name,
                product.integrationKey,
                product.discountedPrice,
                product.isFlashSale
            )
        )
        firebaseHelper.logZenvaVikClick(requireActivity(), msisdn, product.id.toString())
        firebaseHelper.logZenvaVikDetail(requireActivity(), msisdn)
        firebaseHelper.logFlashTopUpProduct(requireActivity(), msisdn, product.name)
    }

    /**
     * Assigns the view model, prefs and helper over the injected fields before anything below uses
     * them.
     */
    override fun onActivityCreated() {
        // The view model comes from the app graph's view-model factory, as on the entertainment page.
        val component = AppComponentImpl.builder().applicationModule(ApplicationModule(requireActivity().application)).build()
        zenvaVikViewModel = ViewModelProvider(this, component.viewModelFactory()).get(ZenvaVikViewModel::class.java)
        prefs = SharedPreferencesHelper(requireContext())
        moHelper = MoEngageHelper(requireActivity().application)

        // The flag is overwritten only when the argument is present; otherwise it stays empty.
        arguments?.let { bundle ->
            if (bundle.getString(Consta.FLAG) != null) {
                flag = bundle.getString(Consta.FLAG) ?: ""
            }
        }

        // Any flag other than the top-up label, including an empty one, selects the voucher tab.
        val isTopUp = flag == getString(R.string.lbl_topup)
        // The view model answers the tab's list as its state: loading, the products or the error.
        viewLifecycleOwner.lifecycleScope.launch {
            (if (isTopUp) zenvaVikViewModel.flashTopUp else zenvaVikViewModel.voucherGameTokens).collect { state ->
                when (state) {
                    is Resource.Loading -> (if (isTopUp) loadingObserver else loadingVoucherObserver).onChanged(true)
                    is Resource.Success -> (if (isTopUp) responsesObserver else responseVoucherObserver).onChanged(state.data)
                    is Resource.Error -> (if (isTopUp) errorObserver else errorVoucherObserver).onChanged(true)
                        .also { (if (isTopUp) throwableObserver else throwableVoucherObserver).onChanged(state.throwable) }
                    else -> Unit
                }
            }
        }

        // The request starts after the collector has been launched in viewLifecycleOwner's scope,
        // and that scope ends the collection when the view is destroyed.
        if (isTopUp) {
            zenvaVikViewModel.loadFlashTopUp()
            firebaseHelper.logFlashTopUpPage(requireActivity(),
                CryptoTool.decrypt(Utils.cleanCipherText(prefs.getMsisdn() ?: "")) ?: "")
            moHelper.trackScreen("Flash Top Up")
        } else {
            zenvaVikViewModel.getVoucher()
            moHelper.trackScreen("Voucher")
            firebaseHelper.logVoucherPage(requireActivity(),CryptoTool.decrypt(Utils.cleanCipherText(prefs.getMsisdn() ?: "")) ?: "")
        }

        // Runs after the request is started, on the top-up screen only. The name it stores is
        // read only in handleFlashTopUpResponse, so a voucher screen leaves the request pending.
        if (isTopUp) loadExtras()
    }

    companion object {
        /**
         * Puts the flag into the fragment arguments, which onActivityCreated reads back, and these
         * arguments are restored with the fragment when it is recreated.
         */
        fun newInstance(flag: String): Fragment {
            val zenvaVikFragment = ZenvaVikFragment()
            val args = Bundle()
            args.putString(Consta.FLAG, flag)
            zenvaVikFragment.arguments = args

            return zenvaVikFragment
        }
    }

    /**
     * Both overrides are required by the base class and do nothing here.
     */
    override fun onClick(v: View?) {
    }

    override fun initListener() {
    }
}
