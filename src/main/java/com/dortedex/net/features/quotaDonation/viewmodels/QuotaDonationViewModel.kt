/*
 * Drives the quota donation screens. getDonationList and getDetailDonation each set Loading on the
 * main thread and give the use case a callback that posts its Resource, success or error alike,
 * into the matching LiveData. getDetailDonation sends whatever donationId holds at that moment.
 * The other public fields carry choices between calls and can be read and written freely.
 * getIllustrationList splits the remote-config string on commas, trims each part and drops blanks,
 * so "a, b,,c" becomes [a, b, c]; it returns null when the config or its illustration field is
 * null.
 */
package com.dortedex.net.features.quotaDonation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.donation.QuotaDonationRC
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.quotaDonation.models.uimodels.DetailDonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonateeModel
import com.dortedex.net.features.quotaDonation.models.uimodels.DonationProduct
import com.dortedex.net.features.quotaDonation.usecases.QuotaDonationUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import config.QuotaDonationConfigProvider
import javax.inject.Inject

/** Quota donation: the donatee list, one donatee's detail and the product the user picks. */
class QuotaDonationViewModel @Inject constructor(
    private val quotaDonationUseCase: QuotaDonationUseCase,
    private val prefs: SharedPreferencesHelper
) : ViewModel() {

    val donationListState = MutableLiveData<Resource<List<DonateeModel>>>()
    val detailDonationState = MutableLiveData<Resource<DetailDonateeModel>>()

    var donationId = ""
    var donateeName = ""
    var selectedProduct: DonationProduct? = null
    var donationRC: QuotaDonationRC? = null
    /**
     * A read-only view of donationRC; both names reach the same value.
     */
    val quotaDonationRC: QuotaDonationRC? get() = donationRC

    /**
     * Read from preferences on each request; a null stored value becomes an empty string.
     */
    private val token get() = prefs.getConstaL3Value().orEmpty()

    fun getDonationList() {
        donationListState.value = Resource.Loading
        // Here the version comes before the token, the reverse of the order in ProfileViewModel's
        // calls; both are Strings, so swapping them would still compile.
        quotaDonationUseCase.getQuotaDonationList(viewModelScope, Utils.getVersionName(), token, callbackOf(donationListState))
    }

    fun getDetailDonation() {
        detailDonationState.value = Resource.Loading
        quotaDonationUseCase.getDetailQuotaDonation(viewModelScope, Utils.getVersionName(), token, donationId, callbackOf(detailDonationState))
    }

    /** The default donatee images, listed comma-separated in remote config. */
    fun getIllustrationList(): List<String>? =
        QuotaDonationConfigProvider.getQuotaDonationConfigRC()?.illustration
            ?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }

    private fun <T> callbackOf(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }
}
