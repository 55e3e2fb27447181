/*
 * Shows the entertainment vouchers from VoucherViewModel and opens a detail dialog with a live
 * expiry countdown when a voucher is applied. onActivityCreated creates the view model, registers
 * the list observer, hooks swipe-to-refresh and then asks for the list. Each emission stops the
 * refresh spinner and either fills the RecyclerView or shows the empty view. Applying a voucher
 * stores a new DetailElvoLia in detailElvoLia and starts a VoucherCountDownTimer that writes into
 * that field. Closing the dialog, copying the code or destroying the view cancels the timer.
 */
package com.dortedex.net.features.voucher.ui.entertainment

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortedex.net.R
import com.dortedex.net.databinding.FragmentVoucherEntertainmentBinding
import com.dortedex.net.extensions.BaseBindingFragment
import com.dortedex.net.extensions.DateFormatter
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.dortedex.net.features.voucher.ui.main.VoucherViewModel
import com.dortedex.net.features.voucher.views.DetailElvoLia
import com.dortedex.net.helper.Consta
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.Utils
import utils.AppUtils
import app.callback.VoucherActionListener
import analytics.AnalyticsTracker
import javax.inject.Inject

class VoucherEntertainmentFragment :
    BaseBindingFragment<FragmentVoucherEntertainmentBinding>(FragmentVoucherEntertainmentBinding::inflate) {

    @Inject
    lateinit var viewModel: VoucherViewModel

    var countDownTimer: CountDownTimer? = null
    var detailElvoLia : DetailElvoLia? = null
    private var isPageTracked = false
    
    /**
     * viewModel is assigned here, so any method that reads it depends on this running first.
     */
    override fun onActivityCreated() {
        val app = requireActivity().application

        viewModel = VoucherViewModel(app)
        registerObserver()
        setSwipeRefresh()
        loadVoucher()
    }

    private fun loadVoucher() = viewModel.getVoucherEntertainments()

    private fun registerObserver() {
        val observerVoucher = Observer<ArrayList<VoucherPromoModel>?> { items ->
            binding?.run binding@{
                swipeRefresh.isRefreshing = false
                // A null list and an empty list both lead to the error view.
                if(!items.isNullOrEmpty()) {
                    setAdapter(items)
                    trackVoucherEntertainmentPage(items) // Analytics tracking
                }
                else {
                    setErrorView()
                }
                // emptyView is shown exactly when the list is hidden.
                promoListView.visibility = if(!items.isNullOrEmpty()) View.VISIBLE else View.GONE
                emptyView.visibility = if(promoListView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        viewModel.entertainments.observe(viewLifecycleOwner, observerVoucher)
    }

    private fun setAdapter(items : ArrayList<VoucherPromoModel>) {
        val actionListener = object : VoucherActionListener {
            override fun onApply(item: VoucherPromoModel) {
                showDetailDialog(item)
            }

            override fun onRemove() {}
            override fun onFilter(categoryName : String) {}
            override fun onDetail(id : String, hasLink: Boolean?) {}
        }

        // A new adapter is built for every emission, so each refresh replaces the whole list.
        val adapter = VoucherEntertainmentAdapter(requireContext(), items, actionListener)

        binding?.promoListView?.let {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        binding?.promoListView?.adapter = adapter
    }

    private fun setErrorView() {
        binding?.emptyView?.setErrorImage(R.drawable.logo_promo_dark)
        binding?.emptyView?.setErrorMessage(getString(R.string.err_message_empty_promo_voucher))
    }

    private fun setSwipeRefresh() {
        binding?.swipeRefresh?.setOnRefreshListener {
            loadVoucher()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDetailDialog(voucher : VoucherPromoModel?) {
        // The dialog is kept in the field because VoucherCountDownTimer reaches it through this
        // fragment to update the timer text.
        detailElvoLia = DetailElvoLia.newInstance(voucher)
        detailElvoLia?.let {

            // The timer is started before the dialog is shown and writes into detailElvoLia
            // through this fragment, so that field must be set first.
            countDown(DateFormatter.getRemainingTime(voucher?.expirationDate))
            // Closing only cancels the timer and does not clear detailElvoLia.
            it.closeListener = {
                countDownTimer?.cancel()
            }

            // Copies the code, or an empty string when the voucher or its code is null. It shows a
            // toast and logs the event with the formatted and encrypted MSISDN. It then sends the
            // copy to analytics and stops the countdown.
            it.copyListener = {
                (it.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        Consta.clipboardLabel(),
                        voucher?.code ?: ""
                    )
                )
                Toast.makeText(it.context, it.getString(R.string.copy_success_voucher_dialog), Toast.LENGTH_SHORT)
                    .show()
                firebaseHelper.logCopyVoucher(
                    it.requireActivity(),
                    CryptoTool.encrypt(
                        AppUtils.formatMsisdn(
                            viewModel.msidn
                        )
                    ).orEmpty()
                )
                AnalyticsTracker.trackVoucherCopy(voucher) // Analytics tracking
                countDownTimer?.cancel()
            }
        }
        detailElvoLia?.show(
            childFragmentManager,
            DetailElvoLia::class.java.simpleName
        )
    }

    override fun initListener() {
    }

    override fun onClick(view: View?) {
    }

    private fun trackVoucherEntertainmentPage(items : ArrayList<VoucherPromoModel>){
        // isPageTracked becomes true after the first non-empty list, so later refreshes on this
        // instance send no page events.
        if (isPageTracked) return

        // The view model's first-time flag is sent with every item. That flag is set to false only
        // in onDestroyView.
        items.forEach { promo ->
            AnalyticsTracker.trackVoucherEntertainment(promo, viewModel.isFirstTimeVoucherEntertainment())
        }

        isPageTracked = true
    }

    override fun onDestroyView() {
        // The guard covers a view destroyed before onActivityCreated assigned viewModel.
        if (this@VoucherEntertainmentFragment::viewModel.isInitialized) {
            viewModel.updateFirstTimeVoucherEntertainment(false)
        }
        // Cancelling here stops ticks from writing into a dialog after the fragment's view is
        // gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * endTime is passed as CountDownTimer's millisInFuture, so it is treated as a duration left
     * rather than a clock time. The new timer is stored so the dialog listeners and onDestroyView
     * can cancel it.
     */
    fun countDown(endTime : Long){
        try {
            val timer = VoucherCountDownTimer(endTime,this)
            countDownTimer = timer
            countDownTimer?.start()
        } catch(e : Exception) {
            e.printStackTrace()
        }

    }
}
