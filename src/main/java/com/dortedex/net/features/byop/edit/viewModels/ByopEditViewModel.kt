/*
 * Holds the state for editing a predefined package. The package and the subscription offers arrive
 * as Resources through ByopCustomUseCase, while the cart lives in one LiveData that every change
 * replaces with an edited copy. Add-ons and subscriptions are matched by type: adding an item
 * whose type is already present replaces it, and deleting by type removes every match. Until a
 * cart is set, reads and edits start from a default ByopCartData.
 */
package com.dortedex.net.features.byop.edit.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.ByopCartData
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.RequestBucketSpec
import com.dortedex.net.features.byop.custom.usecase.ByopCustomUseCase
import com.dortedex.net.features.byop.edit.models.ByopEditDataModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import predefined.ByopPredefinedDataModel
import productmodels.ByopProduct
import javax.inject.Inject

/**
 * Edits a predefined package: loads it and the subscription offers through the use case and keeps
 * the cart, whose add-ons (identified by type) stay within [MAX_ADD_ONS].
 */
class ByopEditViewModel @Inject constructor(
    private val useCase: ByopCustomUseCase
) : ViewModel() {

    private val _getByopPredefinedDataState = MutableLiveData<Resource<ByopPredefinedDataModel>>()
    val getByopPredefinedDataState: LiveData<Resource<ByopPredefinedDataModel>> = _getByopPredefinedDataState

    private val _getByopSubscriptionDataState = MutableLiveData<Resource<List<ByopProduct>>>()
    val getByopSubscriptionDataState: LiveData<Resource<List<ByopProduct>>> = _getByopSubscriptionDataState

    private val _currentByopCartData = MutableLiveData<ByopCartData>()
    val currentByopCartData: LiveData<ByopCartData> = _currentByopCartData

    /**
     * A plain field, not LiveData, so updating it notifies no observer.
     */
    var listSubscriptionData: List<ByopProduct> = emptyList()
        private set

    /**
     * Read afresh on every access. With no cart set, each read builds a new default ByopCartData,
     * and that is stored only once an edit passes through update.
     */
    private val cart get() = _currentByopCartData.value ?: ByopCartData()

    val mainQuotaFromCart get() = cart.mainQuota
    val validityFromCart get() = cart.validity.orEmpty()
    /**
     * Returns a copy, which callers may change freely; the change reaches the cart only through
     * updateBundleAddOnsForCart.
     */
    val bundleAddOnsFromCart get() = cart.addOnBundleQuotas.toMutableList()
    val singleAddOnsFromCart get() = cart.addOnSingleQuotas.toMutableList()
    val subscriptionFromCart get() = cart.subscriptionServices

    /** What the add-on page may hold: the limit less the subscriptions already in the cart. */
    val currentAddOnsLimit get() = MAX_ADD_ONS - cart.subscriptionServices.size
    /**
     * Example: with MAX_ADD_ONS at 3 and two entries in cart.addOns, this is 1.
     */
    val remainingLimit get() = MAX_ADD_ONS - cart.addOns.size

    fun getByopPredefined(data: ByopEditDataModel) {
        _getByopPredefinedDataState.value = Resource.Loading
        useCase.getByopPredefined(viewModelScope, data.validity, data.categories, object : ResultCallback<ByopPredefinedDataModel> {
            override fun onSuccess(result: Resource<ByopPredefinedDataModel>) = _getByopPredefinedDataState.postValue(result)
            override fun onError(error: Resource<ByopPredefinedDataModel>) = _getByopPredefinedDataState.postValue(error)
        })
    }

    fun getByopSubscriptionAPI(validity: String) {
        _getByopSubscriptionDataState.value = Resource.Loading
        useCase.getByopSubscription(viewModelScope, validity, object : ResultCallback<List<ByopProduct>> {
            override fun onSuccess(result: Resource<List<ByopProduct>>) = _getByopSubscriptionDataState.postValue(result)
            override fun onError(error: Resource<List<ByopProduct>>) = _getByopSubscriptionDataState.postValue(error)
        })
    }

    fun updateListSubscriptionData(data: List<ByopProduct>) {
        listSubscriptionData = data
    }

    fun updateCurrentByopCartData(data: ByopCartData) {
        _currentByopCartData.value = data
    }

    fun updateBundleAddOnsForCart(data: List<ByopEditableModel>) = update(cart.copy(addOnBundleQuotas = data))

    fun updateSingleAddOnsForCart(data: List<ByopEditableModel>) = update(cart.copy(addOnSingleQuotas = data))

    fun updateItemAddOnBundle(item: ByopEditableModel) = update(cart.copy(addOnBundleQuotas = upsert(cart.addOnBundleQuotas, item)))

    fun updateItemAddOnSingle(item: ByopEditableModel) = update(cart.copy(addOnSingleQuotas = upsert(cart.addOnSingleQuotas, item)))

    fun updateItemSubscription(item: ByopEditableModel) = update(cart.copy(subscriptionServices = upsert(cart.subscriptionServices, item)))

    fun deleteItemAddOnBundleByType(type: String) = update(cart.copy(addOnBundleQuotas = cart.addOnBundleQuotas.filterNot { it.type == type }))

    fun deleteItemAddOnSingleByType(type: String) = update(cart.copy(addOnSingleQuotas = cart.addOnSingleQuotas.filterNot { it.type == type }))

    /**
     * Unlike the add-on deletes, this type match ignores case, so "Data" also removes entries
     * typed "DATA".
     */
    fun deleteItemSubscriptionByType(type: String) =
        update(cart.copy(subscriptionServices = cart.subscriptionServices.filterNot { it.type.equals(type, true) }))

    /**
     * The offer id and the first bucket come from cart.mainQuota. Without a main quota, offerId is
     * null and listOfNotNull leaves only the add-on buckets. Example: a main quota and two add-ons
     * give three buckets, the main quota first and then the add-ons in cart order.
     */
    fun generateByopSummaryRequest() = ByopSummaryRequest(
        offerId = cart.mainQuota?.id,
        validity = cart.validity,
        requestBucketSpec = listOfNotNull(cart.mainQuota?.let {
            RequestBucketSpec(it.isMccm, it.volume, it.volumeUnit, it.serviceId, it.name, it.mccmName, it.type)
        }) + cart.addOns.map { RequestBucketSpec(it.isMccm, it.volume, it.volumeUnit, it.serviceId, it.name, it.mccmName, it.type) }
    )

    /**
     * Uses setValue, so it must run on the main thread. Because the value applies at once, the
     * next cart read already sees this copy, and consecutive edits build on each other.
     */
    private fun update(data: ByopCartData) {
        _currentByopCartData.value = data
    }

    /**
     * Replaces every entry whose type equals the item's, otherwise appends. Example: for [A "x", B
     * "y"], item C "y" gives [A, C], and C "z" gives [A, B, C]. No count is checked here.
     */
    private fun upsert(list: List<ByopEditableModel>, item: ByopEditableModel) =
        if (list.any { it.type == item.type }) list.map { if (it.type == item.type) item else it } else list + item

    companion object {
        const val MAX_ADD_ONS = 3
    }
}
