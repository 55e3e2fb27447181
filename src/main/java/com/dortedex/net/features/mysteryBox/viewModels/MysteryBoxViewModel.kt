/*
 * Requests the mystery-box tier and the redemption through MysteryBoxRepository and posts the
 * results to LiveData for the screen. Both go through request(), which runs the call on the IO
 * dispatcher, lets BaseUseCase.handleApi sort the response into a JSON body or an error message,
 * and turns either one into a LiveData post. The repository, handler and preferences helper are
 * built here rather than injected, and the token is read again for each call.
 */
package com.dortedex.net.features.mysteryBox.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dortedex.net.config.Signature
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.features.mysteryBox.models.MysteryBoxRedeemModel
import com.dortedex.net.features.mysteryBox.models.MysteryBoxRedeemResponse
import com.dortedex.net.features.mysteryBox.models.MysteryBoxTierResponse
import com.dortedex.net.features.mysteryBox.services.MysteryBoxRepository
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import uimodel.MysteryBoxTierUIModel

/**
 * Loads the user's mystery-box tier and redeems the box. Errors are posted as (HTTP code, message);
 * a request that never got an answer reports 999.
 */
class MysteryBoxViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MysteryBoxRepository()
    private val apiHandler = BaseUseCase(repository)
    private val prefs = SharedPreferencesHelper(application)

    val tierUIModel = MutableLiveData<MysteryBoxTierUIModel?>()
    val errTierResponse = MutableLiveData<Pair<Int, String?>?>()
    val redeemUIModel = MutableLiveData<MysteryBoxRedeemModel>()
    val errRedeemResponse = MutableLiveData<Pair<Int, String?>?>()

    private fun version() = Utils.getAppVersionName(getApplication())
    private fun token() = prefs.getConstaL3Value().orEmpty()

    /**
     * A body that parses to null posts null to tierUIModel, so observers have to accept a null
     * value.
     */
    fun getTier() = request(errTierResponse, { repository.getMysteryBoxTier(version(), token()) }) { json ->
        tierUIModel.postValue(Gson().fromJson(json, MysteryBoxTierResponse::class.java)?.mapToTierUIModel())
    }

    fun redeem() {
        // A fresh handshake is made for each redeem, and that same value is both signed and sent
        // with the request.
        val handshake = Utils.generateUuid()
        val signature = Signature.signMysteryBox(token(), "", handshake)
        // Unlike getTier, a null parse posts nothing here, so redeemUIModel keeps its last value.
        request(errRedeemResponse, { repository.mysteryBoxRedeem(version(), token(), handshake, signature) }) { json ->
            Gson().fromJson(json, MysteryBoxRedeemResponse::class.java)?.let { redeemUIModel.postValue(it.mapToMysteryBoxRedeemModel()) }
        }
    }

    private fun request(error: MutableLiveData<Pair<Int, String?>?>, call: suspend () -> Response<*>, onSuccess: (String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = call()
                apiHandler.handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onSuccess(json: String) = onSuccess(json)

                    // The code comes from the HTTP response itself, paired with the message the
                    // handler gives.
                    override fun onError(message: String?) = error.postValue(response.code() to message)
                })
            } catch (e: Exception) {
                // Any exception thrown by the call, such as a network failure, posts the
                // no-response code with the exception's text.
                error.postValue(BaseUseCase.NO_RESPONSE_CODE to e.message)
            }
        }
    }
}
