/*
 * Holds the state of a purchase confirmation and places the order. The page fills transactionType
 * and request through handleExtra and sets paymentMethod directly before confirming.
 * onMultipaymentConfirm then builds the order body from these plus the stored phone number and
 * reports through orderTrxState. The class is open, and PaymentTokenViewModel builds on its
 * protected helper, use cases and token.
 */
package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order2.OrderTrxResponse
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.CreateOrderTrxRequest
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.features.payment.useCases.BuyConfirmUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.usecase.CrossSellUseCase
import javax.inject.Inject

/** The buy-confirmation page: the purchase it was opened with, the chosen method and the order. */
open class PaymentCrossSellViewModel @Inject constructor(
    protected val prefs: SharedPreferencesHelper,
    protected val crossSellUseCase: CrossSellUseCase,
    protected val buyConfirmUseCase: BuyConfirmUseCase
) : ViewModel() {

    var transactionType: String = ""
    var request: BCDataModel? = null
    var paymentMethod: PaymentMethodModel? = null
    val orderTrxState = MutableLiveData<Resource<OrderTrxResponse?>>()

    /**
     * Read from the preferences on each call and sent with the order; it is empty when nothing is
     * stored.
     */
    protected val token get() = prefs.getConstaL3Value().orEmpty()

    fun handleExtra(type: String, data: BCDataModel?) {
        transactionType = type
        request = data
    }

    /** Orders the package through the chosen method's url, with the voucher picked on the page. */
    fun onMultipaymentConfirm(couponNumber: String) {
        // Without a request nothing is sent and orderTrxState is left unchanged. A missing package
        // gives an empty id, type and offer location, and a missing payment method gives an empty
        // customer id and url.
        val data = request ?: return
        val pkg = data.pkg
        val body = CreateOrderTrxRequest(
            serviceId = pkg?.id.orEmpty(), serviceType = pkg?.type.orEmpty(), offerLocation = pkg?.offerLocation.orEmpty(),
            couponNumber = couponNumber, to = data.target, msisdn = prefs.getMsisdn().orEmpty(),
            paymentCusId = paymentMethod?.paymentPhoneNumber.orEmpty()
        )
        // Set with value, so this must be called on the main thread; the callbacks post from
        // whatever thread they run on.
        orderTrxState.value = Resource.Loading
        buyConfirmUseCase.createOrderTrx(viewModelScope, Utils.getVersionName(), token, body, paymentMethod?.url.orEmpty(), object : ResultCallback<OrderTrxResponse?> {
            override fun onSuccess(result: Resource<OrderTrxResponse?>) = orderTrxState.postValue(result)

            override fun onError(error: Resource<OrderTrxResponse?>) = orderTrxState.postValue(error)
        })
    }
}
