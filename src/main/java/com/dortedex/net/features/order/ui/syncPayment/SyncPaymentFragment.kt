/*
 * Shows a waiting screen for a payment. onViewCreated copies the navigation arguments into fields
 * and starts a PaymentCountDownTimer. When the timer finishes, it calls processPayment, which
 * navigates to the receipt screen with those values. While the screen waits, back presses are
 * caught. The timer is cancelled in onDestroy, and the binding is cleared in onDestroyView.
 */
package com.dortedex.net.features.order.ui.syncPayment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.dortedex.net.extensions.PriceFormatter as BooleanIntConverter
import com.dortedex.net.R
import com.dortedex.net.helper.Consta
import com.dortedex.net.ui.BaseFragment
import com.dortedex.net.ui.ixlaTro.models.QuotaTransferedSelected
import com.google.gson.Gson
import com.dortedex.net.databinding.SyncPaymentBinding
import kotlin.properties.Delegates

class SyncPaymentFragment : BaseFragment() {

    /**
     * Set from navigation args in onViewCreated; reading it earlier, as the timer's onFinish
     * would, throws IllegalStateException from Delegates.notNull.
     */
    internal var transactionType: String by Delegates.notNull()
        private set

    private val syncArgs: SyncPaymentFragmentArgs by navArgs()
    /**
     * Non-null only between onCreateView and onDestroyView; the timer reaches the views through
     * this field, so its accesses must stay null-safe.
     */
    internal var binding:SyncPaymentBinding? = null

    private var countDownTimer:CountDownTimer? = null

    private var description:String by Delegates.notNull()
    private var phoneNumber:String by Delegates.notNull()
    private var status:Boolean by Delegates.notNull()
    private var dataTransfer: QuotaTransferedSelected by Delegates.notNull()

    override fun setContentView(): Int = R.layout.fragment_sync_payment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SyncPaymentBinding.inflate(layoutInflater)
        initUI()
        return binding!!.root
    }

    /**
     * Cancelling here stops a pending onFinish from calling processPayment and navigating after
     * the fragment is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
    private fun backPressedHandler() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view; back press only
        // shows a toast, and the user stays until the timer navigates.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showToast(requireContext(),getString(R.string.sync_payment_inproces_mutation2))

            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transactionType = syncArgs.type
        description = syncArgs.desc
        phoneNumber = syncArgs.phoneNum
        status = syncArgs.statusPayment
        // dataTransfer is assigned from a non-empty JSON string, else a default; processPayment reads it only
        // for Consta.dataTransferType.
        if (syncArgs.dataIxlaTro.isNotEmpty()) {
            dataTransfer = Gson().fromJson(syncArgs.dataIxlaTro, QuotaTransferedSelected::class.java)
        } else {
            dataTransfer = QuotaTransferedSelected()
        }

        backPressedHandler()
        // The countdown length is whatever BooleanIntConverter.convert returns for
        // DEFAULT_COUNT_DOWN_TIME.
        bindingUI(transactionType,description, BooleanIntConverter.convert(DEFAULT_COUNT_DOWN_TIME))
    }

    internal fun processPayment(type: String) {
        val action = SyncPaymentFragmentDirections.actionSyncPaymentFragmentToNewReceiptFragment()
        action.type = type
        action.phoneNum = phoneNumber
        action.desc = description
        action.statusPayment = status
        // Only the data transfer type carries fee and transfer values, and it also writes quota
        // name and amount into Consta's shared fields for later screens.
        if (type == Consta.dataTransferType) {
           action.feeTransfer = dataTransfer.fee
           action.transferValue = dataTransfer.quotaTransfer
            Consta.quotaName = dataTransfer.quotaName
            Consta.quotaTransfer = dataTransfer.quotaTransfer
        }
        navigate(action)
    }

    private fun bindingUI(
        transactionType: String,
        description: String?,
        countDownTime: Long,
    ):SyncPaymentBinding? {
        // If binding is null nothing starts, so no countdown runs and processPayment is never
        // triggered.
        return binding?.apply {
            startCountDown(countDownTime)
            tvTransactionType.text = transactionType
            tvDescription.text = description
        }

    }

    private fun startCountDown(countDownTime: Long) {
        // Keeps the started timer so onDestroy can cancel it.
        countDownTimer = PaymentCountDownTimer(countDownTime, this).start()
    }

    override fun initListener() {
        // Init Listener
    }

    override fun initUI() {
        // Init UI
    }

    override fun onActivityCreated() {
        // onActivityCreated
    }

    override fun onClick(view: View?) {
        // On Click
    }

    companion object {
        private const val DEFAULT_COUNT_DOWN_TIME = 5_000L
        private const val DEFAULT_COUNT_INTERVAL = 1_000L
    }
}
