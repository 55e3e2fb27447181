/*
 * clearCache marks the state picked by its ClearCacheDirection as loading, then hands the app
 * version, a stored preference value and the device's ANDROID_ID to BalanceRefundableUsecase. Both
 * callback paths run through post, which writes the outcome back to that same state, so the
 * observer for each direction sees loading followed by one result. The dashboard and receipt
 * states carry a DataState, while the quota state carries the raw Resource.
 */
package com.dortedex.net.features.payment.viewModels

import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextProvider
import com.dortedex.net.config.DataState
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.models.BalanceRefundModel
import com.dortedex.net.features.payment.useCases.BalanceRefundableUsecase
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

/**
 * The refund wait page and the quota page: clears this device's transaction cache, then reports
 * the result to whichever page asked (home, the receipt, or a quota refresh).
 */
class RefundViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val useCase: BalanceRefundableUsecase
) : ViewModel() {
    var refundDataModel: BalanceRefundModel? = null

    /**
     * Yields an empty string while refundDataModel is still null, so callers never receive null.
     */
    val transactionId: String get() = refundDataModel?.transactionId.orEmpty()

    private val _openDashboardState = MutableLiveData<DataState<String>>()
    val openDashboardState: LiveData<DataState<String>> get() = _openDashboardState

    private val _openReceiptState = MutableLiveData<DataState<String>>()
    val openReceiptState: LiveData<DataState<String>> get() = _openReceiptState

    /**
     * Public and mutable, unlike the other two states, and typed as Resource, so observers see
     * Resource values rather than DataState.
     */
    val refreshQuotaState: MutableLiveData<Resource<String>>? = MutableLiveData()

    fun clearCache(direction: ClearCacheDirection) {
        val deviceId = Settings.Secure.getString(AppContextProvider.appContext.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        when (direction) {
            // Set with value, which takes effect at once, so clearCache must run on the main
            // thread; results arrive later through post.
            ClearCacheDirection.DASHBOARD -> _openDashboardState.value = DataState.Loading
            ClearCacheDirection.ORDER -> _openReceiptState.value = DataState.Loading
            ClearCacheDirection.REFRESH_QUOTA -> refreshQuotaState?.value = Resource.Loading
        }
        useCase.clearCacheTransaction(
            viewModelScope, prefs.getCurrentVersion().orEmpty(), prefs.getConstaL3Value().orEmpty(), deviceId,
            object : ResultCallback<String> {
                override fun onSuccess(result: Resource<String>) = post(direction, result)

                override fun onError(error: Resource<String>) = post(direction, error)
            }
        )
    }

    private fun post(direction: ClearCacheDirection, result: Resource<String>) {
        // Example: Resource.Success("ok") becomes DataState.Success("ok"), while any other
        // Resource, such as Loading, becomes DataState.Done.
        val state: DataState<String> = when (result) {
            is Resource.Success -> DataState.Success(result.data)
            is Resource.Error -> DataState.Error(result.error)
            else -> DataState.Done
        }
        when (direction) {
            ClearCacheDirection.DASHBOARD -> _openDashboardState.postValue(state)
            ClearCacheDirection.ORDER -> _openReceiptState.postValue(state)
            ClearCacheDirection.REFRESH_QUOTA -> refreshQuotaState?.postValue(result)
        }
    }
}
