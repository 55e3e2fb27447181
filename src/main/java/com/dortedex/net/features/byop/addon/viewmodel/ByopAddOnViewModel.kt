/*
 * Keeps the add-on page's selection in one ByopAddOnModel LiveData. It is seeded by initAddOnData
 * and replaced by copy on every add, edit or remove. Loads for the paketan and satuan tabs go
 * through the use case with the page's validity and that tab's current selection, and post
 * Resource results to each tab's LiveData. size and price are recomputed from the selected lists
 * on every read. initAddOnData must run with non-null data before isReachMaxLimit or either load,
 * because they read the lateinit addOnData.
 */
package com.dortedex.net.features.byop.addon.viewmodel

import addon.ByopAddOnModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.byop.addon.usecase.ByopAddOnUseCase
import com.dortedex.net.features.byop.others.models.ByopAddOnDataModel
import com.dortedex.net.features.byop.others.models.ByopAddOnType
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import javax.inject.Inject

/**
 * Shared by the add-on page and its paketan and satuan tabs: loads each tab's offer through the use
 * case and keeps the added bundles and single add-ons (identified by type) within the page's limit.
 */
class ByopAddOnViewModel @Inject constructor(
    private val useCase: ByopAddOnUseCase
) : ViewModel() {

    lateinit var addOnData: ByopAddOnDataModel
        private set

    private val _listPaketanState = MutableLiveData<Resource<ByopAddOnModel>>()
    val listPaketanState: LiveData<Resource<ByopAddOnModel>> = _listPaketanState

    private val _listSatuanState = MutableLiveData<Resource<ByopAddOnModel>>()
    val listSatuanState: LiveData<Resource<ByopAddOnModel>> = _listSatuanState

    private val _addOnState = MutableLiveData<ByopAddOnModel>()
    val addOnState: LiveData<ByopAddOnModel> = _addOnState

    /**
     * Before any value is set, reads fall back to a default ByopAddOnModel, so the getters and
     * updates still work.
     */
    private val current get() = _addOnState.value ?: ByopAddOnModel()

    val size get() = current.listPaketanAdded.size + current.listSatuanAdded.size

    /**
     * Each selected add-on counts its discount price when that is above zero, else its full price.
     * For example, 10000 with discount 8000 plus 5000 with discount 0 sums to 13000.
     */
    val price get() = (current.listPaketanAdded + current.listSatuanAdded).sumOf { if (it.priceDiscount > 0) it.priceDiscount else it.price }

    fun initAddOnData(data: ByopAddOnDataModel?) {
        // A null argument changes nothing and leaves addOnData uninitialised if it was not set
        // yet.
        data ?: return
        addOnData = data
        // The selections are copied into new mutable lists, so later changes here do not touch the
        // passed-in data's lists.
        _addOnState.value = ByopAddOnModel(
            listPaketanAdded = data.selectedAddOnBundle.toMutableList(),
            listSatuanAdded = data.selectedAddOnSingle.toMutableList()
        )
    }

    /**
     * Bundles and singles count together; for example, a limit of 3 is reached with two bundles
     * and one single.
     */
    fun isReachMaxLimit() = size >= addOnData.addOnsMaxLimit

    fun getListPaketan() = load(ByopAddOnType.PAKETAN, current.listPaketanAdded, _listPaketanState)

    fun getListSatuan() = load(ByopAddOnType.SATUAN, current.listSatuanAdded, _listSatuanState)

    private fun load(type: ByopAddOnType, selected: List<ByopEditableModel>, state: MutableLiveData<Resource<ByopAddOnModel>>) {
        state.value = Resource.Loading
        // Loading is set synchronously, and results are posted because postValue works from any
        // thread.
        useCase.getByopAddOnPaketanSatuan(viewModelScope, addOnData.validity, type, selected, object : ResultCallback<ByopAddOnModel> {
            override fun onSuccess(result: Resource<ByopAddOnModel>) = state.postValue(result)
            override fun onError(error: Resource<ByopAddOnModel>) = state.postValue(error)
        })
    }

    fun updatePaketanState(data: ByopAddOnModel) {
        // Only the paketan fields come from data; the satuan side of the current state is kept.
        _addOnState.value = current.copy(listPaketan = data.listPaketan, listPaketanAdded = data.listPaketanAdded)
    }

    fun updateSatuanState(data: ByopAddOnModel) {
        _addOnState.value = current.copy(listSatuan = data.listSatuan, listSatuanAdded = data.listSatuanAdded)
    }

    fun addPaketan(item: ByopEditableModel) {
        // Appends without checking the limit or whether an item of that type is already present.
        _addOnState.value = current.copy(listPaketanAdded = (current.listPaketanAdded + item).toMutableList())
    }

    fun editPaketan(item: ByopEditableModel) {
        // Swaps in the new item wherever the type matches, keeping other entries and their order.
        _addOnState.value = current.copy(listPaketanAdded = replaced(current.listPaketanAdded, item))
    }

    fun removePaketan(item: ByopEditableModel) {
        // Drops every entry that shares the item's type, not just one.
        _addOnState.value = current.copy(listPaketanAdded = current.listPaketanAdded.filterNot { it.type == item.type }.toMutableList())
    }

    fun addSatuan(item: ByopEditableModel) {
        _addOnState.value = current.copy(listSatuanAdded = (current.listSatuanAdded + item).toMutableList())
    }

    fun editSatuan(item: ByopEditableModel) {
        _addOnState.value = current.copy(listSatuanAdded = replaced(current.listSatuanAdded, item))
    }

    fun removeSatuan(item: ByopEditableModel) {
        _addOnState.value = current.copy(listSatuanAdded = current.listSatuanAdded.filterNot { it.type == item.type }.toMutableList())
    }

    /**
     * Matches by type alone; if no entry has the item's type, the result equals the input list.
     */
    private fun replaced(list: List<ByopEditableModel>, item: ByopEditableModel) =
        list.map { if (it.type == item.type) item else it }.toMutableList()
}
