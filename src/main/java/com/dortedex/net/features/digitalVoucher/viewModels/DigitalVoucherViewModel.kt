/*
 * Runs two separate requests, listing vouchers and activating one, and each has its own LiveData
 * state, error pair and result field. A call sets LOADING at once and passes the stored app
 * version and token to the use case. The callback fills the result or error field before it posts
 * SUCCESS or ERROR, so observers read that field after the state changes.
 */
package com.dortedex.net.features.digitalVoucher.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.digitalVoucher.services.DigitalVoucherRepository
import com.dortedex.net.features.digitalVoucher.useCase.DigitalVoucherUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import models.DigitalVoucher
import models.DigitalVoucherItem

/**
 * The digital-voucher page: loads the user's vouchers and activates one. Each call reports its
 * state, and on error the HTTP code with the message, read when the state turns ERROR.
 */
class DigitalVoucherViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Both are vars with public setters, so they can be swapped after construction, as
     * DigitalVoucherViewModelInjector does.
     */
    var prefs = SharedPreferencesHelper(app)
    var repository = DigitalVoucherRepository()
    /**
     * The use case is built on first use from the repository held at that moment, so a repository
     * set later is not seen by an existing use case.
     */
    private val useCase by lazy { DigitalVoucherUseCase(repository) }

    val dvState = MutableLiveData<UIState>()
    /**
     * This stays null until the first failure and is never reset, so after a later success it
     * still holds the old code and message.
     */
    var dvErrorState: Pair<Int, String>? = null
        private set
    var dvData: List<DigitalVoucher> = listOf()
        private set

    val activateState = MutableLiveData<UIState>()
    var activateErrorState: Pair<Int, String>? = null
        private set
    var activateData: String = ""
        private set

    fun getDigitalVouchers() {
        // The state is set with value, so this call must run on the main thread; results are
        // posted, so the callback may run on any thread.
        dvState.value = UIState.LOADING
        useCase.getDigitalVouchers(viewModelScope, appVersion(), appToken(), object : ApiCallback<ArrayList<DigitalVoucherItem>> {
            override fun onSuccess(data: ArrayList<DigitalVoucherItem>?) {
                // A null list becomes empty and each null field becomes an empty string, so dvData
                // holds no nulls.
                dvData = data.orEmpty().map {
                    DigitalVoucher(it.id.orEmpty(), it.name.orEmpty(), it.expiredDate.orEmpty(), it.quota.orEmpty())
                }
                dvState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) {
                dvErrorState = errorCode to message.orEmpty()
                dvState.postValue(UIState.ERROR)
            }
        })
    }

    fun activateDigitalVouchers(id: String) {
        activateState.value = UIState.LOADING
        useCase.activateVoucher(viewModelScope, appVersion(), appToken(), id, object : ApiCallback<String> {
            override fun onSuccess(data: String?) {
                activateData = data.orEmpty()
                activateState.postValue(UIState.SUCCESS)
            }

            override fun onError(message: String?, errorCode: Int) {
                activateErrorState = errorCode to message.orEmpty()
                activateState.postValue(UIState.ERROR)
            }
        })
    }

    private fun appVersion(): String = prefs.getCurrentVersion().orEmpty()

    private fun appToken(): String = prefs.getConstaL3Value().orEmpty()
}
