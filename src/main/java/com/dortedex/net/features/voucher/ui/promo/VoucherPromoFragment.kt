/*
 * Lists voucher promos and lets the user search a code or pick a promo, then either sends the
 * chosen voucher back to the calling activity or stores it and reopens the home screen in
 * buy-package mode. newInstance packs the arguments, and onViewCreated builds the view model,
 * reads them, wires refresh, observers and the adapter, then loads promos and searches any
 * passed-in code. The promos LiveData drives the list, the empty view and tracking. The
 * voucherDetail LiveData either flags the search field or opens VoucherDetailActivity through the
 * shared launcher. That activity's result flows through onResult into setApplyVoucher.
 */
package com.dortedex.net.features.voucher.ui.promo

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.dortedex.net.features.voucher.ui.detail.VoucherDetailActivity
import com.dortedex.net.features.voucher.ui.filter.VoucherFilterDialog
import com.dortedex.net.features.voucher.ui.main.VoucherViewModel
import com.dortedex.net.trackers.MoeUserAttributes
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.homePage.HomeActivity
import com.google.gson.Gson
import com.dortedex.net.databinding.VoucherPromoBinding
import app.util2.isNull
import app.callback.VoucherActionListener
import javax.inject.Inject

class VoucherPromoFragment : BaseFragment() {

    /**
     * Set in onCreateView; callers reach it through ?. so they do nothing while it is null.
     */
    private var binding: VoucherPromoBinding? = null
    private var adapter: VoucherPromoAdapter? = null
    private var dialog: VoucherFilterDialog? = null
    private var voucherCode: String? = null
    /**
     * Empty unless the "source" argument is given; passed unchanged to every per-voucher page
     * event.
     */
    private var source: String = ""
    /**
     * Makes trackVoucherPromoPage fire only for the first promos emission of this fragment
     * instance, so a swipe refresh does not repeat the page events.
     */
    private var isPageTracked = false
    /**
     * Assigned only on the payment-method path, right before backToPaymentConfirmPage reads it.
     */
    private var appliedVoucher: VoucherPromoModel? = null

    /**
     * Handler for the launch in progress; the launcher calls whatever is stored here when the
     * result arrives, and applyingVoucher replaces it before each launch.
     */
    private var onResult: ((ActivityResult) -> Unit)? = null

    /**
     * Registered as a property initializer, so it is registered when the fragment is constructed,
     * before it is started.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onResult?.invoke(it)
        }

    @Inject
    lateinit var viewModel: VoucherViewModel

    /**
     * A null code falls back to the search field. For example, applyingVoucher() with "ABC" typed
     * sends "ABC", while applyingVoucher("XYZ", true) sends "XYZ". The local voucherCode shadows
     * the field of the same name.
     */
    private fun applyingVoucher(code: String? = null, isClaim: Boolean = false) {
        val voucherCode = if (code.isNull()) binding?.voucherEditText?.text?.toString().orEmpty() else code
        val intent = Intent(requireContext(), VoucherDetailActivity::class.java)
        intent.putExtra("coupon_number", voucherCode)
        intent.putExtra("is_claim", isClaim)
        // A cancelled result or a missing "selected_voucher" extra yields null, which
        // setApplyVoucher ignores.
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setApplyVoucher(result.data?.extras?.getExtraCompat(
                    "selected_voucher", VoucherPromoModel::class.java))
            }
        }
        launcher.launch(intent)
    }

    private fun backToPaymentConfirmPage() {
        val intent = Intent()
        // The cast picks the Parcelable overload of putExtra.
        intent.putExtra("selected_voucher", appliedVoucher as Parcelable?)
        intent.putExtra("is_apply_voucher", true)
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private fun checkFromDeepLinkCode() {
        // A null argument code becomes "", which searchVoucher drops as blank, so no request is
        // made when no code was passed.
        searchVoucher(voucherCode ?: "", true)
    }

    private fun loadVoucherPromo() { viewModel.getVoucherPromos() }

    private fun openBuyPackagePage() {
        val intent = Intent(requireContext(), HomeActivity::class.java)
        // The two flags together clear the whole task, so this screen and its caller are gone and
        // HomeActivity becomes the root.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("is_open_buy_package", true)
        startActivity(intent)
    }

    private fun openFilterDialog() {
        // Without filters from the view model the filter button does nothing.
        if (viewModel.filters.isEmpty()) return
        dialog = VoucherFilterDialog.newInstance(viewModel.filters, viewModel.selectedFilter)
        dialog?.setDialogListener(object : VoucherActionListener {
            override fun onFilter(filter: String) { updateFilter(filter) }
            override fun onDetail(code: String, hasLink: Boolean?) {}
            override fun onApply(model: VoucherPromoModel) {}
            override fun onRemove() {}
        })
        dialog?.show(requireActivity().supportFragmentManager, "VoucherFilterDialog")
    }

    private fun processArguments() {
        // setApplyVoucher later branches on this value.
        viewModel.paymentMethod = arguments?.getString("payment_method")
        viewModel.serviceId = arguments?.getString("service_id")
        source = arguments?.getString("source").orEmpty()
        voucherCode = arguments?.getString("voucher_code")
    }

    private fun registerObserver() {
        // For each emission it stops the refresh spinner, fills the list or shows the error view,
        // tracks, then toggles visibility. A null or empty list hides promoListView and shows
        // emptyView.
        viewModel.promos.observe(viewLifecycleOwner, Observer { vouchers ->
            binding?.run {
                swipeRefresh.isRefreshing = false
                if (vouchers.isNullOrEmpty()) {
                    setErrorView()
                } else {
                    updateVouchers(vouchers)
                }
                trackOwnVoucher(vouchers)
                trackVoucherPromoPage(vouchers)

                promoListView.visibility = if (!vouchers.isNullOrEmpty()) View.VISIBLE else View.GONE
                // emptyView is derived from the list's visibility, so exactly one of the two is
                // shown.
                emptyView.visibility = if (promoListView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        })
        // A null detail marks the search field as failed; otherwise the detail screen opens with
        // is_claim true.
        viewModel.voucherDetail.observe(viewLifecycleOwner, Observer { voucher ->
            if (voucher.isNull()) setErrorSearchVoucher()
            else applyingVoucher(voucher?.code, true)
        })
    }

    private fun searchVoucher(code: String, isManual: Boolean = false) {
        // Blank input sends no request. The code is uppercased but not trimmed, so "abc1" is
        // looked up as "ABC1".
        if (code.isBlank()) return
        viewModel.getVoucherDetail(code.uppercase(), isManual)
    }

    private fun setAdapter() {
        val listener = object : VoucherActionListener {
            override fun onFilter(filter: String) {}
            override fun onDetail(code: String, hasLink: Boolean?) { applyingVoucher(code, false) }
            override fun onApply(model: VoucherPromoModel) { setApplyVoucher(model) }
            override fun onRemove() { setRemoveVoucher() }
        }
        // Starts empty, with the currently selected voucher from the view model; updateVouchers
        // fills it later.
        adapter = VoucherPromoAdapter(
            requireContext(),
            arrayListOf(),
            viewModel.getSelectedVoucherPromo(),
            listener
        )
        binding?.promoListView?.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The qualifier is needed because, inside run on the RecyclerView, a plain adapter
            // would refer to the view's own property.
            adapter = this@VoucherPromoFragment.adapter
        }
    }

    private fun setApplyVoucher(model: VoucherPromoModel?) {
        // A null model is ignored. Both branches store the voucher as JSON and track it. A blank
        // payment method passes true and opens the buy-package home. Otherwise it passes false and
        // returns the voucher to the caller.
        model?.let {
            val paymentMethod = viewModel.paymentMethod
            if (paymentMethod.isNullOrBlank()) {
                val jsonVoucher = Gson().toJson(model)
                viewModel.setSelectedVoucherPromo(jsonVoucher, true)
                trackChooseVoucherPromo(model)
                openBuyPackagePage()
            } else {
                val jsonVoucher = Gson().toJson(model)
                viewModel.setSelectedVoucherPromo(jsonVoucher, false)
                trackChooseVoucherPromo(model)
                appliedVoucher = model
                backToPaymentConfirmPage()
            }
        }
    }

    private fun setErrorSearchVoucher() {
        binding?.run {
            val context = requireContext()
            val defaultBackground = ContextCompat.getDrawable(context, R.drawable.shape_container_outline_field_radius_8)
            val errorBackground = ContextCompat.getDrawable(context, R.drawable.shape_container_outline_error_radius_8)
            voucherContainer.background = errorBackground
            errorSearchView.visibility = View.VISIBLE
            // Each error adds a watcher. On the next edit it restores the default outline and
            // hides the error text.
            voucherEditText.addTextChangedListener(BackgroundResetWatcher(this, defaultBackground))
        }
    }

    private fun setErrorView() {
        binding?.run {
            emptyView.setErrorImage(R.drawable.ic_voucher_empty)
            emptyView.setErrorMessage(getString(R.string.err_message_empty_promo_voucher))
        }
    }

    private fun setRemoveVoucher() {
        // The empty string clears the stored selection; the adapter is told that no code is
        // applied.
        viewModel.setSelectedVoucherPromo("", true)
        adapter?.applyPromo("")
    }

    private fun setSwipeRefresh() {
        binding?.swipeRefresh?.setOnRefreshListener { loadVoucherPromo() }
    }

    private fun trackChooseVoucherPromo(model: VoucherPromoModel) {
        AnalyticsTracker.trackChooseVoucherPromo(model, viewModel.isFirstTimeVoucherPromo())
    }

    private fun trackOwnVoucher(promos: ArrayList<VoucherPromoModel>?) {
        // Only eligible promos with non-empty names count. For example, eligible "Gold",
        // ineligible "Silver" and an eligible promo with a null name give "Gold". A null or empty
        // list, or no qualifying name, reports "Null".
        val promoNames = if (promos.isNullOrEmpty()) "Null" else promos
            .filter { it.isEligible }
            .map { it.name }
            .filterNot { it.isNullOrEmpty() }
            .joinToString(",")
        MoeUserAttributes.trackOwnVoucher(promoNames.ifBlank { "Null" })
    }

    private fun trackVoucherPromoPage(vouchers: ArrayList<VoucherPromoModel>?) {
        if (isPageTracked) return
        // Read once before the loop, so every event in this batch carries the same flag;
        // onDestroyView later sets it to false.
        val isFirstTime = viewModel.isFirstTimeVoucherPromo()
        vouchers?.forEach { voucher ->
            AnalyticsTracker.trackVoucherPromo(voucher, isFirstTime, source)
        }
        isPageTracked = true
    }

    private fun updateFilter(filter: String?) {
        // A null filter is ignored; otherwise the dialog closes, the list empties and the view
        // model keeps the new filter.
        if (filter != null) {
            dialog?.dismiss()
            adapter?.clear()
            viewModel.selectedFilter = filter
        }
    }

    private fun updateVouchers(vouchers: ArrayList<VoucherPromoModel>) {
        // Clearing first means a refresh replaces the list rather than appending to it.
        adapter?.clear()
        adapter?.addItems(vouchers)
    }

    override fun initListener() {
        binding?.run {
            // The fragment is the click listener; onClick tells the buttons apart by identity.
            filterButton.setOnClickListener(this@VoucherPromoFragment)
            searchButton.setOnClickListener(this@VoucherPromoFragment)
        }
    }

    override fun initUI() {
    }

    override fun onActivityCreated() {
    }

    override fun onClick(view: View) {
        binding?.run {
            when (view) {
                filterButton -> openFilterDialog()
                searchButton -> searchVoucher(voucherEditText.text?.toString().orEmpty(), true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VoucherPromoBinding.inflate(inflater, container, false)
        // Not null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // viewModel is lateinit and is only assigned in onViewCreated; without this check a view
        // destroyed before that would throw. Clearing the first-time flag makes later visits
        // report a repeat visit.
        if (::viewModel.isInitialized)
            viewModel.updateFirstTimeVoucherPromo(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here and used by all the following steps, so it must come first.
        viewModel = VoucherViewModel(requireActivity().application)
        // Arguments must be read before checkFromDeepLinkCode uses voucherCode.
        processArguments()
        setSwipeRefresh()
        registerObserver()
        // The adapter must exist before promos are delivered, since updateVouchers uses adapter?.
        // and would otherwise drop the list.
        setAdapter()
        loadVoucherPromo()
        checkFromDeepLinkCode()
    }

    override fun setContentView() = 0

    // Restores the default field background and hides the search error once the user edits the code
    private class BackgroundResetWatcher(
        private val binding: VoucherPromoBinding,
        private val defaultBackground: Drawable?
    ) : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Runs after every edit, not only the first.
            binding.voucherContainer.background = defaultBackground
            binding.errorSearchView.visibility = View.GONE
        }
    }

    companion object {

        const val NULL_VALUE = "Null"

        /**
         * Every argument is optional. Null entries come back as null from getString, and
         * processArguments turns a null source into "".
         */
        fun newInstance(
            paymentMethod: String? = null,
            serviceId: String? = null,
            voucherCode: String? = null,
            source: String? = null
        ) = VoucherPromoFragment().apply {
            arguments = bundleOf(
                "payment_method" to paymentMethod,
                "service_id" to serviceId,
                "voucher_code" to voucherCode,
                "source" to source
            )
        }
    }
}
