/*
 * Adds a game-token purchase on top of the buy-confirmation view model, reusing its request,
 * payment method, token and buy-confirm use case. As for an order, the page has to call
 * handleExtra and set paymentMethod before createTransaction.
 */
package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.core.Resource
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.payment.models.ZenvaVikTrxResponse
import com.dortedex.net.features.payment.useCases.BuyConfirmUseCase
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.dortedex.net.payment.usecase.CrossSellUseCase
import com.google.gson.Gson
import javax.inject.Inject

/** The product-confirmation page: orders like the buy page, and buys game tokens. */
class PaymentTokenViewModel @Inject constructor(
    prefs: SharedPreferencesHelper,
    crossSellUseCase: CrossSellUseCase,
    buyConfirmUseCase: BuyConfirmUseCase
) : PaymentCrossSellViewModel(prefs, crossSellUseCase, buyConfirmUseCase) {

    val zenvaVikTrxState = MutableLiveData<Resource<ZenvaVikTrxResponse?>>()

    /** Sends the game-token purchase of the page's request through the chosen method's url. */
    fun createTransaction() {
        // Nothing is sent when there is no request or the request carries no token model.
        val model = request?.zenvaVikModel ?: return
        // The model is serialized as is with a fresh Gson, so its field names become the JSON
        // keys.
        val content = Gson().toJson(model)
        // Set with value, so this must run on the main thread; both outcomes are posted to this
        // same state.
        zenvaVikTrxState.value = Resource.Loading
        buyConfirmUseCase.createZenvaVikTrx(viewModelScope, Utils.getVersionName(), token, content, false, paymentMethod?.url.orEmpty(), object : ResultCallback<ZenvaVikTrxResponse?> {
            override fun onSuccess(result: Resource<ZenvaVikTrxResponse?>) = zenvaVikTrxState.postValue(result)

            override fun onError(error: Resource<ZenvaVikTrxResponse?>) = zenvaVikTrxState.postValue(error)
        })
    }
}
