/*
 * Keeps the choices of the payment-method page and loads what the server offers for the selected
 * package. setSelectedPackage has to come first, because the price, the method request and the IOU
 * check all read it. The page then feeds results back through setUpdateBalance,
 * updateMultiPaymentData, setUpdateIOUData and updateTokenizationData, and several of these mutate
 * the objects they receive. Call outcomes and the redraw signal reach the page through three
 * LiveData, exposed read-only by getters.
 */
package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.iou.models.IouPaymentMethodModel
import com.dortedex.net.features.iou.usecases.IouUseCase
import com.dortedex.net.features.payment.models.PaymentMethodData
import com.dortedex.net.features.payment.models.PaymentMethodModel
import com.dortedex.net.features.payment.useCases.PaymentUseCase
import com.dortedex.net.features.talnovik.models.TalnovikListResponse
import com.dortedex.net.helper.CryptoTool
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import iourequest.IouEligibilityRequest
import models.MultiPaymentItem
import models.PaymentMethodInitiateData
import javax.inject.Inject

/**
 * The payment-method page: the package being paid for, the methods the server offers for it (the
 * balance, the other categories and the pay-at-outlet method), the IOU offer when the balance is
 * short, and which e-wallets are linked.
 */
class PaymentMethodViewModel @Inject constructor(
    private val paymentUseCase: PaymentUseCase,
    private val iouUseCase: IouUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {
    private var selectedPackage: PaymentMethodData? = null
    private var balanceMethod: PaymentMethodModel? = null
    private var multiPayments: List<MultiPaymentItem>? = null
    private var meldeRen: PaymentMethodModel? = null
    private var iouData: IouPaymentMethodModel? = null

    private val paymentMethodState = MutableLiveData<Resource<PaymentMethodInitiateData>>()
    private val iouEligibleState = MutableLiveData<Resource<IouPaymentMethodModel>>()
    private val needUpdateMultiPayment = MutableLiveData<Boolean>()

    fun getPaymentMethodState(): LiveData<Resource<PaymentMethodInitiateData>> = paymentMethodState

    fun getIouEligibleState(): LiveData<Resource<IouPaymentMethodModel>> = iouEligibleState

    fun isNeedUpdateMultiPayment(): LiveData<Boolean> = needUpdateMultiPayment

    fun setSelectedPackage(data: PaymentMethodData?) {
        selectedPackage = data
    }

    fun getSelectedPrice(): String = selectedPackage?.total.orEmpty()

    /** The total as a number: "Rp 15.000" gives 15000. */
    fun getSelectedPriceInt(): Int = getSelectedPrice().filter { it.isDigit() }.toIntOrNull() ?: 0

    fun getUserId(): String =
        CryptoTool.hashWithSalt(Utils.normalizeToLocal(sharedPreferencesHelper.getMsisdn().orEmpty())).orEmpty()

    fun getBalance(): Int = balanceMethod?.balance ?: 0

    fun callPaymentMethodAPI() {
        // Set with value, so this must run on the main thread. Without a selected package the call
        // is still made, with an empty id and type and a price of 0.
        paymentMethodState.value = Resource.Loading
        paymentUseCase.getPaymentMethod(
            viewModelScope, appVersion(), appToken(), selectedPackage?.id.orEmpty(), selectedPackage?.type.orEmpty(),
            getSelectedPriceInt(), postTo(paymentMethodState)
        )
    }

    fun setUpdateBalance(balance: PaymentMethodModel?) {
        // apply marks and stores the very object passed in: a balance of 20000 against "Rp 15.000"
        // gives true, and 10000 gives false. It replaces the stored method, so an IOU flag set
        // earlier by setUpdateIOUData is lost; call this first.
        balanceMethod = balance?.apply { isSufficientBalance = this.balance >= getSelectedPriceInt() }
    }

    fun getUpdatedBalanceMethod(): PaymentMethodModel? = balanceMethod

    /** Asked only for a package that allows an IOU. */
    fun checkIOUEligibility() {
        val data = selectedPackage ?: return
        // isIOUEligible is nullable and null counts as false. Unlike the method request, no
        // Loading is set before the call.
        if (data.isIOUEligible != true) return
        iouUseCase.checkPaymentEligibility(
            viewModelScope, IouEligibilityRequest(data.id, data.type, getSelectedPriceInt()), postTo(iouEligibleState)
        )
    }

    fun setUpdateIOUData(data: IouPaymentMethodModel?) {
        iouData = data
        // Without a stored balance method, only the IOU data is kept.
        balanceMethod?.isIOUEligible = data != null
    }

    fun getSelectedIOUData(): IouPaymentMethodModel? = iouData

    fun resetIOUData() {
        // Clears only the offer; the eligibility flag on the balance method stays as it was.
        iouData = null
    }

    fun updateMultiPaymentData(data: List<MultiPaymentItem>?) {
        multiPayments = data
    }

    fun getMultiPaymentData(): List<MultiPaymentItem>? = multiPayments

    /** The pay-at-outlet method comes as its own category: it is taken out of the list and shown on its own card. */
    fun generateMeldeRenData() {
        // The category type is compared ignoring case, and only the first match is used. Run this
        // once per updateMultiPaymentData: a second run finds no category and sets the pulled-out
        // method back to null.
        val category = multiPayments?.firstOrNull { it.type.equals(MELDEREN_TYPE, true) }
        meldeRen = category?.payments?.firstOrNull()
        // minus drops the first element equal to the category and returns a new list, so the list
        // the page passed in stays as it was.
        if (category != null) multiPayments = multiPayments?.minus(category)
    }

    fun getUpdatedMeldeRenData(): PaymentMethodModel? = meldeRen

    /** Marks the e-wallets the user has linked, by code, and asks the page to redraw the list. */
    fun updateTokenizationData(eWallets: List<TalnovikListResponse>) {
        // Codes are compared in lower case, and wallets without a code are skipped. Every method
        // in every category is set, so one missing from the list goes back to unlinked. The method
        // taken out by generateMeldeRenData is no longer in the list and is left untouched.
        val linked = eWallets.mapNotNull { it.code?.lowercase() }.toSet()
        multiPayments?.forEach { item ->
            item.payments?.forEach { it.isLinked = it.code.lowercase() in linked }
        }
        // The value is always true, so only the fact of an emission carries meaning.
        needUpdateMultiPayment.postValue(true)
    }

    private fun appVersion(): String = sharedPreferencesHelper.getCurrentVersion().orEmpty()

    private fun appToken(): String = sharedPreferencesHelper.getConstaL3Value().orEmpty()

    private fun <T> postTo(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }

    private companion object {
        const val MELDEREN_TYPE = "melderen"
    }
}
