/*
 * Backs the package detail page. It stores the opening PDDataModel, the loaded detail and an
 * auto-repurchase flag set by the page, and maps the stored type to a transaction type. Each
 * remote call sets its state to Loading, then passes the app version and token from preferences to
 * PackageDetailUseCase with a callback tied to that state. The public getters expose read-only
 * views of the private mutable states.
 */
package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PDDataModel
import com.dortedex.net.features.payment.useCases.PackageDetailUseCase
import com.dortedex.net.features.products.helper.ServiceType
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.payment.models.DataInquiryPayMethod
import com.dortedex.net.payment.models.PaymentPostModel
import payment.model.ZenvaVikValidUIModel as ZenvaVikValidUserUi
import pdp.PackageDetailUiModel
import pdp.PdpRequest
import zenvavik.ZenvaVikContent
import javax.inject.Inject

/**
 * Holds the package the detail page was opened for and its loaded detail, and runs the detail,
 * gifting inquiry and game-token user checks. Every result is posted, as the use case answers on
 * its IO thread.
 */
class PackageDetailViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val useCase: PackageDetailUseCase
) : ViewModel() {
    private var pdDataModel: PDDataModel? = null
    private var pdpUIModel: PackageDetailUiModel? = null
    private var isEligibleAutoRepurchase = false

    private val pdpState = MutableLiveData<Resource<PackageDetailUiModel>>()
    val getPdpState: LiveData<Resource<PackageDetailUiModel>> get() = pdpState

    private val inquiryState = MutableLiveData<Resource<DataInquiryPayMethod>>()
    val getInquiryState: LiveData<Resource<DataInquiryPayMethod>> get() = inquiryState

    private val zenvaVikValidationState = MutableLiveData<Resource<ZenvaVikValidUserUi>>()
    val getZenvaVikValidationState: LiveData<Resource<ZenvaVikValidUserUi>> get() = zenvaVikValidationState

    fun getPDDataModel(): PDDataModel? = pdDataModel

    fun setPDDataModel(model: PDDataModel?) {
        pdDataModel = model
    }

    fun getPDPUIModel(): PackageDetailUiModel? = pdpUIModel

    fun updatePDPUIModel(model: PackageDetailUiModel) {
        pdpUIModel = model
    }

    fun getPDPEligibleAutoRepurchase(): Boolean = isEligibleAutoRepurchase

    fun setPDPEligibleAutoRepurchase(isEligible: Boolean) {
        isEligibleAutoRepurchase = isEligible
    }

    /** The loaded detail's type wins over the one the page was opened with. */
    fun getProductType(): String = pdpUIModel?.type?.ifBlank { null } ?: pdDataModel?.type.orEmpty()

    /**
     * The match ignores case. For example, a loaded detail with a blank type falls back to the
     * opening model's type. If that type equals the game token service type in any letter case,
     * the game token transaction type is returned; any other type, or an empty one, gives the buy
     * package type.
     */
    fun getTransactionType(): String =
        if (getProductType().equals(ServiceType.GAME_TOKEN.type, true)) TransactionType.GAME_TOKEN.type else TransactionType.BUY_PACKAGE.type

    fun getPDP(request: PdpRequest) {
        // Loading is set with value, so these calls must come from the main thread.
        pdpState.value = Resource.Loading
        useCase.getPDP(viewModelScope, appVersion(), appToken(), request, postTo(pdpState))
    }

    fun getInquiryPaymentMethod(contentId: String, contentType: String, blitzNumber: String) {
        inquiryState.value = Resource.Loading
        // The last two inquiry fields are always sent as empty strings.
        val content = PaymentPostModel.postInquiryPayMethod(contentId, contentType, blitzNumber, "", "")
        useCase.getInquiryPaymentMethod(viewModelScope, appVersion(), appToken(), content, postTo(inquiryState))
    }

    fun getZenvaVikValidUser(content: ZenvaVikContent) {
        zenvaVikValidationState.value = Resource.Loading
        useCase.getZenvaVikValidUser(viewModelScope, appVersion(), appToken(), content, postTo(zenvaVikValidationState))
    }

    private fun appVersion(): String = prefs.getCurrentVersion().orEmpty()

    /**
     * A missing token preference becomes an empty string, and the call is still made.
     */
    private fun appToken(): String = prefs.getConstaL3Value().orEmpty()

    /**
     * Success and error land in the same state, so observers tell them apart by the Resource
     * subtype. With postValue, if two results are posted before the main thread runs, only the
     * last one is delivered.
     */
    private fun <T> postTo(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }
}
