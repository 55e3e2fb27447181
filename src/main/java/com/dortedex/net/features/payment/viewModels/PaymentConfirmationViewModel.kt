/*
 * Turns the extras a confirmation page was opened with into page state, then acts on the user's
 * confirm. handleExtra must run first, since onConfirmPayment, descriptions and isCanOpenNextPage
 * all read the type and data it stores. Confirming hands the transfer kinds to the OTP page
 * through isNeedOtpPage. The other kinds start a call whose outcome reaches isOpenSyncPaymentPage
 * through syncPage, except the IOU call, which reports through iouTransaction.
 */
package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.iou.usecases.IouUseCase
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.models.PCInfoModel
import com.dortedex.net.features.prisaRa.usecases.PrisaRaUseCase
import com.dortedex.net.features.quotaDonation.usecases.QuotaDonationUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.models.PaymentPostModel
import com.dortedex.net.ui.aigo.usecases.AigoUseCase
import com.google.gson.JsonObject
import requests.DonationRequest
import javax.inject.Inject

/**
 * The confirmation page of a non-purchase transaction (AIGO, balance or quota transfer, quota
 * donation, IOU): what is shown, and on confirm either the OTP page (transfers) or the call itself.
 */
class PaymentConfirmationViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val aigoUseCase: AigoUseCase,
    private val quotaDonationUseCase: QuotaDonationUseCase,
    private val iouUseCase: IouUseCase,
    private val prisaRaUseCase: PrisaRaUseCase
) : ViewModel() {
    var transactionType: String = ""
        private set
    var request: PCDataModel? = null
        private set
    val descriptions: List<PCInfoModel> get() = request?.description.orEmpty()
    /**
     * Read from the preferences on each access and sent as the user id of the AIGO and donation
     * calls; it is empty when nothing is stored.
     */
    val userId: String get() = prefs.getConstaL3Value().orEmpty()
    /**
     * Set when the next page is opened and cleared on each confirm; it is the only state shared
     * between confirming and opening the next page.
     */
    private var isNextPageOpened = false

    val defaultView = MutableLiveData<TransactionType?>()
    val errorMessage = MutableLiveData<String?>()
    val isNeedOtpPage = MutableLiveData<Pair<String, PCDataModel?>>()
    val isOpenSyncPaymentPage = MutableLiveData<Triple<String, String?, Int?>?>()
    val isLoading = MutableLiveData<Boolean>()
    private val _iouTransaction = MutableLiveData<Resource<String>>()
    val iouTransaction: LiveData<Resource<String>> get() = _iouTransaction

    /** A type the page doesn't know, or no data, shows the error card. */
    fun handleExtra(type: String, data: PCDataModel?) {
        transactionType = type
        request = data
        // Assigned with value, so handleExtra must be called on the main thread; the first
        // TransactionType entry whose type string equals the given type is used.
        defaultView.value = TransactionType.values().firstOrNull { it.type == type }?.takeIf { data != null }
    }

    /** Opens the next page once per confirmation, and only for this page's own transaction. */
    fun isCanOpenNextPage(data: Pair<String, PCDataModel?>): Boolean {
        // An observer that reattaches receives the last LiveData value again, and this check makes
        // that repeat return false. A pair for another type or a pair without data also returns
        // false.
        if (isNextPageOpened || data.first != transactionType || data.second == null) return false
        isNextPageOpened = true
        return true
    }

    fun onConfirmPayment(deviceId: String) {
        val data = request ?: return
        // Cleared before branching, so the isNeedOtpPage value set just below can open the OTP
        // page even after an earlier one was opened.
        isNextPageOpened = false
        when (transactionType) {
            TransactionType.TRANSFER_BALANCE.type, TransactionType.TRANSFER_QUOTA.type -> isNeedOtpPage.value = Pair(transactionType, data)
            // When the request has no AIGO part nothing happens, and the loading flag is not
            // raised.
            TransactionType.AIGO.type -> data.aigo?.let {
                isLoading.value = true
                aigoUseCase.getRedeemAigo(viewModelScope, appVersion(), userId, PaymentPostModel.postRedeemAigo(it.serialNumber, deviceId), syncCallback())
            }
            TransactionType.DONATION_QUOTA.type -> data.donationQuota?.let {
                isLoading.value = true
                quotaDonationUseCase.postDonateQuota(viewModelScope, appVersion(), userId, DonationRequest(it.id, it.serviceId), object : ResultCallback<String> {
                    override fun onSuccess(result: Resource<String>) = syncPage(SYNC_SUCCESS, null, null)
                    // A failure that is not a Resource.Error still opens the sync page, with an
                    // empty status and both message and code null.
                    override fun onError(error: Resource<String>) = syncPage("", (error as? Resource.Error)?.message, (error as? Resource.Error)?.error?.code)
                })
            }
            TransactionType.IOU.type -> data.iou?.let {
                _iouTransaction.value = Resource.Loading
                // The body is a JSON object holding only the item id, passed through
                // Utils.encodeRequest; if the encoder gives null the call is still made with an
                // empty body. This branch reports through iouTransaction and leaves isLoading and
                // the sync page alone.
                val content = Utils.encodeRequest(JsonObject().apply { addProperty("id", it.id) }.toString()).orEmpty()
                iouUseCase.postIouTransaction(viewModelScope, content, object : ResultCallback<String> {
                    override fun onSuccess(result: Resource<String>) = _iouTransaction.postValue(result)
                    override fun onError(error: Resource<String>) = _iouTransaction.postValue(error)
                })
            }
        }
    }

    /** The sync page follows a finished call; a failure carries its message and code, which the page shows. */
    private fun syncPage(status: String, message: String?, code: Int?) {
        // postValue lets the use-case callbacks call this from any thread. errorMessage is posted
        // only when there is a message, while the sync page opens in both cases.
        isLoading.postValue(false)
        if (message != null) errorMessage.postValue(message)
        isOpenSyncPaymentPage.postValue(Triple(status, message, code))
    }

    /**
     * The payload type is inferred at the AIGO call, so one helper serves any ApiCallback; the
     * payload itself is ignored on success.
     */
    private fun <T> syncCallback() = object : ApiCallback<T> {
        override fun onSuccess(data: T) = syncPage(SYNC_SUCCESS, null, null)
        override fun onError(message: String?, errorCode: Int) = syncPage("", message, errorCode)
    }

    private fun appVersion(): String = prefs.getCurrentVersion().orEmpty()

    private companion object {
        const val SYNC_SUCCESS = "success"
    }
}
