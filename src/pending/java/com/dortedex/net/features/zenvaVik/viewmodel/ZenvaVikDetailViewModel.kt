package com.dortedex.net.features.zenvaVik.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.zenvaVik.GTDetailModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.ui.zenvaVik.usecase.ZenvaVikDetailUseCase
import app.zenvavik.DenominationModel as ZenvaVikDenomination
import app.zenvavik.ZenvaVikDetailResponse as ZenvaVikDetail
import payment.model.ZenvaVikValidResponse as UserValidationResult
import zenvavik.ZenvaVikContent
import zenvavik.ZenvaVikField
import javax.inject.Inject

/**
 * Loads a game-token product's detail, keeps the product and the picked denomination, and checks
 * the account the user typed in. Results are posted, as the use case answers on its IO thread.
 */
class ZenvaVikDetailViewModel @Inject constructor(
    private val zenvaVikDetailUseCase: ZenvaVikDetailUseCase,
    private val sharedPreferencesHelper: SharedPreferencesHelper
) : ViewModel() {

    val getZenvaVikDetailState = MutableLiveData<Resource<ZenvaVikDetail>>()
    val getUserValidationState = MutableLiveData<Resource<UserValidationResult>>()

    private var gtDetailModel: GTDetailModel? = null
    private var denominationSelected: ZenvaVikDenomination? = null

    fun getZenvaVikDetail(productId: String) {
        getZenvaVikDetailState.value = Resource.Loading
        zenvaVikDetailUseCase.getGTDetail(viewModelScope, appVersion(), appToken(), productId, postTo(getZenvaVikDetailState))
    }

    /** The account check for the picked denomination: its product as family, itself as product code. */
    fun getUserValidation(fields: Map<String, String>) {
        getUserValidationState.value = Resource.Loading
        val content = ZenvaVikContent(
            familyCode = denominationSelected?.productId?.toString().orEmpty(),
            productCode = denominationSelected?.id?.toString().orEmpty(),
            textFields = fields.map { ZenvaVikField(key = it.key, value = it.value) }
        )
        zenvaVikDetailUseCase.getGTUserValidation(viewModelScope, appVersion(), appToken(), content, postTo(getUserValidationState))
    }

    fun setGTDetailModel(model: GTDetailModel) {
        gtDetailModel = model
    }

    fun getPackage(): GTDetailModel? = gtDetailModel

    fun updateDetailItemSelectedPosition(denomination: ZenvaVikDenomination) {
        denominationSelected = denomination
    }

    fun getDenominationSelected(): ZenvaVikDenomination? = denominationSelected

    private fun appVersion(): String = sharedPreferencesHelper.getCurrentVersion().orEmpty()

    private fun appToken(): String = sharedPreferencesHelper.getConstaL3Value().orEmpty()

    private fun <T> postTo(state: MutableLiveData<Resource<T>>) = object : ResultCallback<T> {
        override fun onSuccess(result: Resource<T>) = state.postValue(result)

        override fun onError(error: Resource<T>) = state.postValue(error)
    }
}
