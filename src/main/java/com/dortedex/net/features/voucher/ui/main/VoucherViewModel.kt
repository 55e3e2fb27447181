package com.dortedex.net.features.voucher.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.UIState
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.voucher.models.VoucherFilterModel
import com.dortedex.net.features.voucher.models.VoucherPromoModel
import com.dortedex.net.features.voucher.useCases.VoucherDetailCallback
import com.dortedex.net.features.voucher.useCases.VoucherListCallback
import com.dortedex.net.features.voucher.useCases.VoucherUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.homePage.voucherku.components.VoucherkuApiServices
import com.dortedex.net.helper.Consta
import com.google.gson.Gson
import voucher.AppliedVoucher
import voucher.models.ClaimVoucherModel
import voucher.models.VoucherPromoResponse

/**
 * The voucher pages: the promo vouchers (for a purchase when opened from a payment, filtered by
 * category), the entertainment vouchers, one voucher's detail and its claim, and the voucher the
 * user has chosen.
 */
class VoucherViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = SharedPreferencesHelper(application)
    private val useCase = VoucherUseCase(VoucherkuApiServices())

    var paymentMethod: String? = null
    var serviceId: String? = null
    var selectedFilter: String = ""
        set(value) {
            field = value
            getVoucherPromos()
        }
    var filters: ArrayList<VoucherFilterModel> = arrayListOf()
        private set
    var errDetailVoucher: String? = null
        private set
    var errClaimMsg: String? = null
        private set
    var errApplyMsg: String? = null
        private set
    val msidn: String get() = prefs.getMsisdn().orEmpty()

    val promos = MutableLiveData<ArrayList<VoucherPromoModel>?>()
    val entertainments = MutableLiveData<ArrayList<VoucherPromoModel>?>()
    val voucherDetail = MutableLiveData<VoucherPromoModel?>()
    val claimState = MutableLiveData<UIState>()
    /** The chosen voucher as the back end applied it to a purchase; null when it was refused ([errApplyMsg] says why). */
    val appliedVoucher = MutableLiveData<AppliedVoucher?>()

    /** The code of the voucher the user has chosen, "" when none. */
    @get:JvmName("selectedVoucherPromoValue") val selectedVoucherPromo: String
        get() = runCatching { Gson().fromJson(prefs.getSelectedVoucherPromo(), VoucherPromoModel::class.java)?.code }.getOrNull().orEmpty()

    fun getSelectedVoucherPromo(): String = selectedVoucherPromo

    /** [json] is the chosen voucher ("" clears it); [isNew] marks it as applied from the voucher page itself. */
    fun setSelectedVoucherPromo(json: String, isNew: Boolean) {
        prefs.setSelectedVoucherPromo(json)
        prefs.setNewVoucherApplied(isNew)
    }

    fun isFirstTimeVoucherPromo(): Boolean = prefs.isFirstTimeVoucherPromo()

    fun updateFirstTimeVoucherPromo(isFirstTime: Boolean) = prefs.setFirstTimeVoucherPromo(isFirstTime)

    fun isFirstTimeVoucherEntertainment(): Boolean = prefs.isFirstTimeVoucherEntertainment()

    fun updateFirstTimeVoucherEntertainment(isFirstTime: Boolean) = prefs.setFirstTimeVoucherEntertainment(isFirstTime)

    fun getVoucherPromos() = getVouchers(TAB_PROMO, selectedFilter.ifBlank { null }, promos)

    fun getVoucherEntertainments() = getVouchers(TAB_ENTERTAINMENT, null, entertainments)

    private fun getVouchers(tab: String, filter: String?, state: MutableLiveData<ArrayList<VoucherPromoModel>?>) {
        useCase.getVouchers(viewModelScope, appVersion(), appToken(), tab, filter, serviceId, paymentMethod, object : VoucherListCallback {
            override fun onSuccess(data: VoucherPromoResponse?) {
                data?.filter?.let { filters = it }
                state.postValue(data?.vouchers ?: arrayListOf())
            }

            override fun onError(message: String?) = state.postValue(null)
        })
    }

    /** A null detail tells the page the code was not found; [errDetailVoucher] says why. */
    fun getVoucherDetail(code: String, isClaim: Boolean) {
        useCase.getVoucherDetail(viewModelScope, appVersion(), appToken(), code, isClaim, object : VoucherDetailCallback {
            override fun onSuccess(data: VoucherPromoModel?) {
                errDetailVoucher = null
                voucherDetail.postValue(data)
            }

            override fun onError(message: String?) {
                errDetailVoucher = message
                voucherDetail.postValue(null)
            }
        })
    }

    fun claimVoucher(code: String) {
        claimState.value = UIState.LOADING
        useCase.claimVoucher(viewModelScope, appVersion(), appToken(), code, object : ApiCallback<ClaimVoucherModel> {
            override fun onSuccess(data: ClaimVoucherModel) = claimState.postValue(UIState.SUCCESS)

            override fun onError(message: String?, errorCode: Int) {
                errClaimMsg = message
                claimState.postValue(UIState.ERROR)
            }
        })
    }

    /** Applies the chosen voucher to the purchase of [id] ([type]) paid with [method]; a refused one is no longer chosen. */
    fun applyVoucher(id: String, type: String, method: String) {
        useCase.applyVoucher(viewModelScope, appVersion(), appToken(), selectedVoucherPromo, id, type, method, object : ApiCallback<AppliedVoucher> {
            override fun onSuccess(data: AppliedVoucher) {
                Consta.setAppliedVoucher(data)
                appliedVoucher.postValue(data)
            }

            override fun onError(message: String?, errorCode: Int) {
                errApplyMsg = message
                setSelectedVoucherPromo("", false)
                appliedVoucher.postValue(null)
            }
        })
    }

    private fun appVersion(): String = prefs.getCurrentVersion().orEmpty()

    private fun appToken(): String = prefs.getConstaL3Value().orEmpty()

    private companion object {
        const val TAB_PROMO = "promo"
        const val TAB_ENTERTAINMENT = "entertainment"
    }
}
