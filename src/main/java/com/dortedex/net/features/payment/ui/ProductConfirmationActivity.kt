/*
 * Shows a purchase confirmation page for a type string and a BCDataModel passed in the intent. The
 * user picks a payment method on PaymentMethodActivity and then submits the purchase through
 * PaymentTokenViewModel. render sets the layout, injects dependencies, gives the extras to the
 * view model, builds the view and observes two transaction states. A success in either state opens
 * OrderReceiptActivity and closes this page.
 */
package com.dortedex.net.features.payment.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.order2.OrderTrxResponse
import app.ui.binding.ConfirmPaymentBinding
import com.dortedex.net.R
import com.dortedex.net.core.CoreActivity
import com.dortedex.net.core.Resource
import com.dortedex.net.extensions.getExtraCompat
import com.dortedex.net.extensions.getParcelableExtraCompat
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.dortedex.net.features.order.ui.receipt.OrderReceiptActivity
import com.dortedex.net.features.payment.adapters.DescriptionAdapter
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.PaymentMethodData
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.features.payment.viewModels.PaymentTokenViewModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/** Confirms a product: like the buy page, and a game token is bought as its own transaction. */
class ProductConfirmationActivity : CoreActivity() {

    /**
     * Inflated on first access, which happens in setContentView in render. initView and the result
     * handler then use this same instance.
     */
    val binding: ConfirmPaymentBinding by lazy { ConfirmPaymentBinding.inflate(layoutInflater) }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    /**
     * The lifecycle library keeps one instance for this activity, so the request and the chosen
     * payment method are held in the view model rather than in this class.
     */
    val confirmationViewModel: PaymentTokenViewModel by viewModels { viewModelFactory }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registration requires. Any result code other than RESULT_OK, such as backing out of the
     * page, leaves the earlier choice and the button state unchanged.
     */
    private val paymentMethodLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) handleOnResultPaymentMethod(
            result.data?.getExtraCompat("payment_method", PaymentMethodModel::class.java),
            result.data?.getExtraCompat("data_iou", IouPaymentMethodModel::class.java)
        )
    }

    override fun render(): Job = launch(Dispatchers.Main) {
        setContentView(binding.root)
        // The view model reads the factory on first use, so injection comes first.
        viewComponent.inject(this@ProductConfirmationActivity)
        // A missing type becomes an empty string, while the data extra is passed on even when it
        // is null.
        confirmationViewModel.handleExtra(intent.getStringExtra("type").orEmpty(), intent.getParcelableExtraCompat("data", BCDataModel::class.java))
        initView()
        confirmationViewModel.orderTrxState.observe(this@ProductConfirmationActivity) { handleOrderState(it) }
        confirmationViewModel.zenvaVikTrxState.observe(this@ProductConfirmationActivity) {
            showDialogLoading(it is Resource.Loading)
            // This state's receipt uses transactionId, while the order state uses id. A null id
            // opens the receipt with an empty reference.
            if (it is Resource.Success) openReceipt(it.data?.transactionId)
        }
    }

    private fun initView() = with(binding) {
        basicToolbar.setToolbarTitle(getString(R.string.konfirmasi))
        basicToolbar.setOnBackClickListener { finish() }
        recyclerView.layoutManager = LinearLayoutManager(this@ProductConfirmationActivity)
        // The description list is built once here, and a null request gives an empty description.
        recyclerView.adapter = DescriptionAdapter(this@ProductConfirmationActivity, confirmationViewModel.request?.description.orEmpty())
        paymentMethod.setOnClickListener { openPaymentMethodPage() }
        buyButton.setup(text = getString(R.string.konfirmasi)) {
            if (confirmationViewModel.request?.zenvaVikModel != null) createTransaction() else createOrderTrx()
        }
        // Stays disabled until handleOnResultPaymentMethod receives a non-null method.
        buyButton.setEnable(false)
        showIOUSummaryView(false)
    }

    private fun handleOrderState(state: Resource<OrderTrxResponse?>?) {
        showDialogLoading(state is Resource.Loading)
        if (state is Resource.Success) openReceipt(state.data?.id)
    }

    private fun openReceipt(referenceId: String?) {
        startActivity(Intent(this, OrderReceiptActivity::class.java).putExtra("reference_id", referenceId.orEmpty()))
        finish()
    }

    fun createTransaction() = confirmationViewModel.createTransaction()

    /**
     * The voucher saved in preferences goes with the order, or an empty string when none is saved.
     */
    fun createOrderTrx() = confirmationViewModel.onMultipaymentConfirm(prefs.selectedVoucherPromo.orEmpty())

    fun openPaymentMethodPage() {
        val request = confirmationViewModel.request
        // A missing request or package sends an empty id and an empty price string to the payment
        // method page.
        val data = PaymentMethodData(request?.pkg?.id.orEmpty(), confirmationViewModel.transactionType, request?.pkg?.discountedPrice.orEmpty())
        paymentMethodLauncher.launch(Intent(this, PaymentMethodActivity::class.java).putExtra("data", data))
    }

    fun openHomeActivity() {
        // If a HomeActivity is already in the task, CLEAR_TOP removes the activities above it.
        startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }

    fun showIOUSummaryView(isShow: Boolean) {
        binding.iouSummary.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /** The method chosen on the payment method page; an IOU choice also shows its summary. */
    fun handleOnResultPaymentMethod(model: PaymentMethodModel?, dataIou: IouPaymentMethodModel?) {
        confirmationViewModel.paymentMethod = model
        binding.paymentMethod.setPaymentName(model?.name.orEmpty())
        // For example, a RESULT_OK reply without a payment_method extra stores a null method,
        // shows an empty name and disables the button again.
        binding.buyButton.setEnable(model != null)
        showIOUSummaryView(dataIou != null)
    }
}
