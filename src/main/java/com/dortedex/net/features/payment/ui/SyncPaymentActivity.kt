/*
 * Shows a timed payment sync screen. render inflates the layout, injects dependencies and runs
 * initView. initView passes the intent extras to the view model, builds the details list and
 * starts a CountDownProgressTimer. When the timer finishes, openReceiptPage picks a receipt screen
 * by transaction type. onDestroy cancels the timer.
 */
package com.dortedex.net.features.payment.ui

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.extensions.PriceFormatter.orZero
import com.dortedex.net.extensions.addBackPressedAction
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.adapters.DescriptionAdapter
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.viewModels.SyncPaymentViewModel
import com.dortedex.net.features.quotaDonation.ui.QuotaDonationReceiptActivity
import com.moengage.core.internal.utils.showToast
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.dortedex.net.databinding.ActivitySyncPaymentBinding

class SyncPaymentActivity : CoreActivity()   {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily through viewModelFactory, so first access must come after injection in
     * render, or the lateinit factory throws.
     */
    private val viewModel : SyncPaymentViewModel by viewModels { viewModelFactory }
    private var countDownTimer : CountDownTimer? = null
    /**
     * Lazy, so the layout is inflated on first use in render and the timer updates that same
     * instance.
     */
    private val binding by lazy { ActivitySyncPaymentBinding.inflate(layoutInflater) }

    private fun handleExtra() {
        // Missing status or type extras become empty strings.
        viewModel.handleExtra(intent.getStringExtra("status").orEmpty(), intent.getStringExtra("type").orEmpty(), intent.getParcelableExtraCompat("data", PCDataModel::class.java))
    }

    private fun initOnBackPressedHandler() {
        // Shows the same in-progress text the timer sets past halfway.
        addBackPressedAction {
            showToast(this, getString(R.string.sync_payment_inproces_mutation2))
        }
    }

    private fun initView() {
        initOnBackPressedHandler()
        // The timer is only created here, because setUpDescriptions starts it, so this call must
        // run first.
        setUpCountDown(DEFAULT_COUNT_DOWN_TIME)

        handleExtra()
        setUpDescriptions()
    }

    internal fun openReceiptPage() {

        // With no status, the timer finishes without navigating anywhere.
        if (viewModel.statusType.isBlank())
            return

        // Case-insensitive match, and the donation receipt receives only the data extra.
        if(TransactionType.DONATION_QUOTA.type.equals(viewModel.transactionType, true)) {
            Intent(
                this, QuotaDonationReceiptActivity::class.java
            ).also {
                it.putExtra("data", viewModel.data)
                startActivity(it)
            }
            return
        }

        // Every other transaction type goes to the order receipt with type, data and status.
        Intent(
            this, OrderReceiptActivity::class.java
        ).also {
            it.putExtra("type", viewModel.transactionType)
            it.putExtra("data", viewModel.data)
            it.putExtra("status", viewModel.statusType)
            startActivity(it)
        }
    }

    private fun setUpCountDown(time : Long) {
        countDownTimer = CountDownProgressTimer(
            time = time,
            binding = binding,
            activity = this
        )
    }

    /**
     * Returns the started timer, or null if none was created.
     */
    private fun setUpDescriptions() : CountDownTimer? {
        with(binding) {
            val lists = viewModel.generateSyncPaymentDetails()
            val adapter = lists?.let { DescriptionAdapter(this@SyncPaymentActivity, it) }
            detailRv.apply {
                layoutManager = LinearLayoutManager(this@SyncPaymentActivity)
                setAdapter(adapter)

                // With no details, the adapter is null, the count falls back to 0 and the list is
                // hidden.
                visibility = if (adapter?.itemCount.orZero() > 0) {
                    View.VISIBLE
                } else View.GONE

            }

            return countDownTimer?.apply {
                start()
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from opening a receipt after this activity is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun render(): Job {
        return launch(Dispatchers.Main) {
            setContentView(binding.root)
            viewComponent.inject(this@SyncPaymentActivity)
            initView()
        }
    }

    companion object {
        /**
         * 5000 ms at the timer's 1000 ms ticks gives about five progress updates.
         */
        private const val DEFAULT_COUNT_DOWN_TIME = 5000L
        private const val DEFAULT_COUNT_INTERVAL = 1000L
    }

}
