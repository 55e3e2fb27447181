/*
 * Holds the top-up page's state: balance and number from prefs, packages from TopUpBalanceUseCase,
 * and the pick as an index into the sorted list. A pick is only valid after a fetch, because
 * updateSelectedPackage searches the stored list and every fetch clears it. generateBcDataModel
 * turns the pick and a number into a BCDataModel.
 */
package com.dortedex.net.features.topUpBalance.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.helpers.PCInfoEnum
import com.dortedex.net.features.payment.models.BCDataModel
import com.dortedex.net.features.payment.models.PCInfoModel
import com.dortedex.net.features.payment.models.PackageDataModel
import com.dortedex.net.features.topUpBalance.models.TUBPackageItemModel
import com.dortedex.net.features.topUpBalance.models.TUBPackageModel
import com.dortedex.net.features.topUpBalance.useCases.TopUpBalanceUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Inject

/**
 * The balance top-up page: the user's balance and number, the nominal packages on offer and the
 * one picked (by its place in the sorted list the page shows).
 */
class TopUpBalanceViewModel @Inject constructor(
    private val prefs: SharedPreferencesHelper,
    private val useCase: TopUpBalanceUseCase
) : ViewModel() {
    private val _balance = MutableLiveData<String>()
    val balance: LiveData<String> get() = _balance

    private val _msisdn = MutableLiveData<String?>()
    val msisdn: LiveData<String?> get() = _msisdn

    /**
     * Each fetch sets this to Loading, then to the use case's result or error.
     */
    val packageState = MutableLiveData<Resource<TUBPackageModel>>()

    private var packages: List<TUBPackageItemModel> = listOf()

    var selectedPackage: Int? = null
        private set

    /**
     * Empty when nothing is picked or the index is outside the list.
     */
    val selectedDescription: String get() = selectedItem()?.desc.orEmpty()

    fun generateBalance() {
        // Uses setValue, so this and generateMsisdn must run on the main thread; a null balance
        // shows as an empty string.
        _balance.value = prefs.getExtraBalance().orEmpty()
    }

    fun generateMsisdn() {
        _msisdn.value = prefs.getMsisdn()
    }

    /** A pick from the contacts that gave no number keeps the current one. */
    fun updateMsisdn(msisdn: String?) {
        if (!msisdn.isNullOrBlank()) _msisdn.value = msisdn
    }

    fun updateSelectedPackage(item: TUBPackageItemModel) {
        // Matched by equals; an item missing from the current list clears the pick instead of
        // storing -1. Example: in [A, B, C], picking C stores 2.
        selectedPackage = packages.indexOf(item).takeIf { it >= 0 }
    }

    fun fetchBalanceListAPI() {
        packageState.value = Resource.Loading
        useCase.getBalancePackages(viewModelScope, prefs.getCurrentVersion().orEmpty(), prefs.getConstaL3Value().orEmpty(), object : ResultCallback<TUBPackageModel> {
            override fun onSuccess(result: Resource<TUBPackageModel>) {
                // Only a Success with data fills the list, in the items' own sort order; any other
                // result leaves it empty.
                packages = (result as? Resource.Success)?.data?.sorted().orEmpty()
                // Old indices point into the previous list, so the pick is dropped.
                selectedPackage = null
                packageState.postValue(result)
            }

            override fun onError(error: Resource<TUBPackageModel>) = packageState.postValue(error)
        })
    }

    fun generateBcDataModel(msisdn: String): BCDataModel {
        // With no pick, every package field becomes an empty string. Prices use toString, so 10000
        // stays "10000" with no grouping.
        val item = selectedItem()
        return BCDataModel(
            description = arrayListOf(
                PCInfoModel(PCInfoEnum.TOP_UP.text, item?.quota.orEmpty()),
                PCInfoModel(PCInfoEnum.TARGET_NUMBER.text, msisdn)
            ),
            target = msisdn,
            pkg = PackageDataModel(
                id = item?.serviceId.orEmpty(),
                type = item?.type.orEmpty(),
                offerLocation = "",
                name = item?.quota.orEmpty(),
                price = item?.price?.toString().orEmpty(),
                discountedPrice = item?.priceDiscount?.toString().orEmpty(),
                isMccm = false,
                duration = "",
                volume = item?.quota.orEmpty()
            )
        )
    }

    private fun selectedItem(): TUBPackageItemModel? = selectedPackage?.let { packages.getOrNull(it) }
}
