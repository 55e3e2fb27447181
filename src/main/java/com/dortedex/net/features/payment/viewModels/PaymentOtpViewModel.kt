/*
 * Drives the OTP step for the two transfer kinds. handleExtra stores the type and data that the
 * later calls read, and decides whether the page may show. sendOTP asks for a code, and
 * validateOTP sends the transfer with the typed code. Each kind writes its own pair of LiveData,
 * so the page observes the code request and the transfer separately.
 */
package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.ixlaTro.useCases.IxlaTroUseCase
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.transferBalance.userCases.TransferBalanceUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.PaymentPostModel
import javax.inject.Inject

/**
 * The OTP step of a balance or quota transfer: sends the code and, with the code the user typed,
 * the transfer itself. The page opens only for those two kinds with their data.
 */
class PaymentOtpViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val transferBalanceUseCase: TransferBalanceUseCase,
    private val ixlaTroUseCase: IxlaTroUseCase
) : ViewModel() {
    var transactionType: String = ""
        private set
    var data: PCDataModel? = null
        private set
    /**
     * Read from the preferences on each call and sent with both the code request and the transfer;
     * it is empty when nothing is stored.
     */
    val userId: String get() = prefs.getConstaL3Value().orEmpty()

    private val _isShowSuccessPage = MutableLiveData<Boolean>()
    val isShowSuccessPage: LiveData<Boolean> get() = _isShowSuccessPage

    val otpTransferBalanceState = MutableLiveData<Resource<String>>()
    val transferBalanceState = MutableLiveData<Resource<String>>()
    val otpIxlaTroState = MutableLiveData<Resource<String>>()
    val ixlaTroState = MutableLiveData<Resource<String>>()

    fun handleExtra(type: String, data: PCDataModel?) {
        transactionType = type
        this.data = data
        // True only when the type and the matching part of data line up, so a balance transfer
        // whose data has no transferBalance gives false. Set with value, so this runs on the main
        // thread.
        _isShowSuccessPage.value = when (type) {
            TransactionType.TRANSFER_BALANCE.type -> data?.transferBalance != null
            TransactionType.TRANSFER_QUOTA.type -> data?.ixlaTro != null
            else -> false
        }
    }

    fun sendOTP() {
        // Any other type sends nothing and leaves every state unchanged.
        when (transactionType) {
            TransactionType.TRANSFER_BALANCE.type -> {
                otpTransferBalanceState.value = Resource.Loading
                transferBalanceUseCase.requestOTPTransferBalance(viewModelScope, appVersion(), userId, postTo(otpTransferBalanceState))
            }
            TransactionType.TRANSFER_QUOTA.type -> {
                otpIxlaTroState.value = Resource.Loading
                ixlaTroUseCase.requestOTPIxlaTro(viewModelScope, appVersion(), userId, postTo(otpIxlaTroState))
            }
        }
    }

    fun validateOTP(otp: String) {
        // Both parts are read, but only the one matching transactionType is used. If that part is
        // missing, nothing is sent and no Loading is set.
        val balance = data?.transferBalance
        val quota = data?.ixlaTro
        when {
            transactionType == TransactionType.TRANSFER_BALANCE.type && balance != null -> {
                transferBalanceState.value = Resource.Loading
                // The typed code travels inside the body, together with the target and nominal
                // from the stored data.
                val content = PaymentPostModel.postSendCredit(balance.target, balance.nominal, otp)
                transferBalanceUseCase.transferBalance(viewModelScope, appVersion(), userId, content, postTo(transferBalanceState))
            }
            transactionType == TransactionType.TRANSFER_QUOTA.type && quota != null -> {
                ixlaTroState.value = Resource.Loading
                val content = PaymentPostModel.postIxlaTro(quota.target, quota.serviceId, quota.soccd, quota.transferred, quota.fee, otp)
                ixlaTroUseCase.ixlaTro(viewModelScope, appVersion(), userId, content, postTo(ixlaTroState))
            }
        }
    }

    private fun appVersion(): String = prefs.getCurrentVersion().orEmpty()

    /**
     * Success and failure go to the same LiveData, so observers tell them apart by the Resource
     * type.
     */
    private fun postTo(state: MutableLiveData<Resource<String>>) = object : ResultCallback<String> {
        override fun onSuccess(result: Resource<String>) = state.postValue(result)

        override fun onError(error: Resource<String>) = state.postValue(error)
    }
}
