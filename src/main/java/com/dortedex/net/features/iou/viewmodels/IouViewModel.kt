/*
 * Runs IOU history, denomination, terms and transaction calls through IouUseCase in viewModelScope
 * and exposes the results as LiveData. Each load sets its starting state with value, which needs
 * the main thread, and the callbacks publish with postValue. History and transaction also keep the
 * last success data or error (message, code) in plain properties, which are set before the state
 * is posted. generatePcDataModel builds confirmation rows and an IouModel from one denomination
 * without calling the use case.
 */
package com.dortedex.net.features.iou.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model2.IouHistoryModel as IouHistoryResponse
import com.dortedex.net.config.UIState
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.iou.models.IouModel
import com.dortedex.net.features.iou.usecases.IouUseCase
import com.dortedex.net.features.payment.helpers.PCInfoEnum
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.models.PCInfoModel
import app.data.model2.IouDenomModel as DenomModel
import app.data.model2.IouTncModel as TermConditionResponse
import com.dortedex.net.helper.Utils
import javax.inject.Inject

/** Pulsa darurat (IOU): history, denominations and terms, each loaded into a Resource state. */
class IouViewModel @Inject constructor(private val iouUseCase: IouUseCase) : ViewModel() {

    /**
     * This is public and mutable, so outside code can also set it; getHistoryData exposes the same
     * object as read-only LiveData.
     */
    val historyData = MutableLiveData<Resource<IouHistoryResponse>>()
    val tncDataState = MutableLiveData<Resource<TermConditionResponse>>()
    private val denomData = MutableLiveData<Resource<ArrayList<DenomModel>>>()

    fun getHistoryData(): LiveData<Resource<IouHistoryResponse>> = historyData

    fun getIouDenomData(): LiveData<Resource<ArrayList<DenomModel>>> = denomData

    fun getIouHistory() {
        historyData.value = Resource.Loading
        iouHistoryUIState.value = UIState.LOADING
        iouUseCase.getIouHistory(viewModelScope, object : ResultCallback<IouHistoryResponse> {
            override fun onSuccess(result: Resource<IouHistoryResponse>) {
                // Set before both posts, so an observer woken by either post already sees it. A
                // result that is not Resource.Success leaves it null even though the state becomes
                // SUCCESS.
                responseHistory = (result as? Resource.Success)?.data
                historyData.postValue(result)
                iouHistoryUIState.postValue(UIState.SUCCESS)
            }

            override fun onError(error: Resource<IouHistoryResponse>) {
                // Holds (message, code) only when the error is a Resource.Error, otherwise null; a
                // later success does not clear it.
                errResponseHistory = errorOf(error)
                historyData.postValue(error)
                iouHistoryUIState.postValue(UIState.ERROR)
            }
        })
    }

    fun getIouDenom() {
        denomData.value = Resource.Loading
        // One callback posts both success and error into denomData, so observers tell them apart
        // by the Resource subtype.
        iouUseCase.getIouDenom(viewModelScope, callbackOf(denomData))
    }

    fun getIouTnc() {
        tncDataState.value = Resource.Loading
        iouUseCase.getIouTnc(viewModelScope, callbackOf(tncDataState))
    }

    fun generatePcDataModel(
        info: String,
        denom: DenomModel?,
        position: Int,
        eligibleDenom: Int,
        isFirstTime: Boolean
    ): PCDataModel {
        // Missing denomination parts fall back to 0 in the display rows. With a null denom every
        // amount row shows 0, while IouModel gets empty id and total strings.
        val nominal = denom?.pulse?.pulse ?: 0
        val adminFee = denom?.adminFee?.adminFee ?: 0
        // The total is read from the denomination, not summed here. For pulse 10000, admin fee
        // 1500 and total 11500, the rows are built from the strings 10000, 1500 and 11500, then
        // the info text with an empty value.
        return PCDataModel(
            description = arrayListOf(
                PCInfoModel(PCInfoEnum.IOU_NOMINAL.text, Utils.formatRupiahPrefixed(nominal.toString())),
                PCInfoModel(PCInfoEnum.ADMIN_FEE.text, Utils.formatRupiahPrefixed(adminFee.toString())),
                PCInfoModel(PCInfoEnum.AMOUNT_MUST_BE_PAID.text, Utils.formatRupiahPrefixed((denom?.total?.total ?: 0).toString())),
                PCInfoModel(info, "")
            ),
            iou = IouModel(denom?.id.orEmpty(), nominal, denom?.total?.total?.toString().orEmpty(), adminFee, position, eligibleDenom, isFirstTime)
        )
    }

    private fun <T> callbackOf(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }

    /** The states of the pulsa darurat screens: the result or the (message, code) of the last error. */
    val iouHistoryUIState = MutableLiveData<UIState>()
    var responseHistory: IouHistoryResponse? = null
    var errResponseHistory: Pair<String, Int>? = null
    val iouTransactionUIState = MutableLiveData<UIState>()
    var responseTransaction: String? = null
    var errResponseTransaction: Pair<String, Int>? = null

    fun postIouTransaction(content: String) {
        iouTransactionUIState.value = UIState.LOADING
        iouUseCase.postIouTransaction(viewModelScope, content, object : ResultCallback<String> {
            override fun onSuccess(result: Resource<String>) {
                responseTransaction = (result as? Resource.Success)?.data
                iouTransactionUIState.postValue(UIState.SUCCESS)
            }

            override fun onError(error: Resource<String>) {
                errResponseTransaction = errorOf(error)
                iouTransactionUIState.postValue(UIState.ERROR)
            }
        })
    }

    private fun errorOf(error: Resource<*>): Pair<String, Int>? =
        (error as? Resource.Error)?.let { it.message to it.error.code }
}
