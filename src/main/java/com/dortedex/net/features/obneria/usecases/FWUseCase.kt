/*
 * Wraps three remote bonus operations (listing the bonuses for a ticket pass, buying a ticket and
 * redeeming a bonus) as callback-based calls launched in the caller's coroutine scope. Each method
 * reads a device key, signs the request with Signature, calls the matching FWRepository method and
 * hands the response to the inherited handleApi. Successful bodies are parsed with Gson, turned
 * into a UI model or a string, and wrapped by mapSuccessState. Every failure path goes through
 * mapErrorState, tagged with the repository URL for that service. Nothing is returned directly, so
 * callers get results only through their ResultCallback.
 */
package com.dortedex.net.features.obneria.usecases

import com.dortedex.net.config.Signature
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.obneria.services.FWRepository
import utils.AppUtils
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bonus.FWBonusesResponse as FlashWarBonusDto
import dto.FlashWarBonusMapper
import dto.FlashWarRedeemMapper
import app.bonus.FWPurchaseTicketResponse as PurchaseTicketDto
import app.bonus.FWRedeemBonusResponse as RedeemBonusDto
import uimodel.FlashWarBonusUi
import uimodel.FlashWarRedeemUi

/**
 * Keeps no mutable state of its own beyond the repository passed to the base class, so the three
 * methods do not depend on each other or on call order.
 */
class FWUseCase(private val repository: FWRepository) : BaseUseCase<FWRepository>(repository) {

    /**
     * Returns at once; the bonus list for ticketPassId, or an error, is delivered later through
     * callback.
     */
    fun getObneRiaBonus(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        ticketPassId: String,
        callback: ResultCallback<FlashWarBonusUi>
    ) {
        // The whole request runs on Dispatchers.IO inside a coroutine owned by the caller's scope,
        // so the caller decides how long the work may live.
        scope.launch(Dispatchers.IO) {
            try {
                // The same device key goes both into the signature and to the repository call, so
                // it is read once and reused for both.
                val deviceKey = Signature.getDeviceKey()
                // The signed path is the literal prefix plus ticketPassId, with an empty string as
                // the third signing argument. For example, ticketPassId "42" signs
                // "/v1/list-bonus/42".
                val apiCall = repository.getObneRiaBonus(versionName, token, ticketPassId, Signature.signGet(token, "/v1/list-bonus/"+ ticketPassId, "", deviceKey), deviceKey)

                handleApi(
                    apiCall,
                    false,
                    callback = object : BaseUseCase.ApiCallback {
                        // A null error is turned into an empty message, while the response's own
                        // code is still reported.
                        override fun onError(error: String?) {
                            callback.onError(
                                mapErrorState(
                                    errCode = apiCall.code(),
                                    errMsg = error ?: "",
                                    requestedService = repository.obneRiaListBonusUrl()
                                )
                            )
                        }

                        // Parsing or mapping failures are reported through onError with the
                        // response's code and the exception's message, which may itself be null.
                        override fun onSuccess(response: String) {
                            try {
                                val launchDto = Gson().fromJson(response, FlashWarBonusDto::class.java)
                                callback.onSuccess(mapSuccessState(apiCall.code(), FlashWarBonusMapper.toUIModel(launchDto)))
                            } catch (exception: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        errCode = apiCall.code(),
                                        errMsg = exception.message,
                                        requestedService = repository.obneRiaListBonusUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (exception: Exception) {
                // Any failure while requesting or handling the response is reported as a connection error
                callback.onError(
                    mapErrorState(
                        errCode = NO_RESPONSE_CODE,
                        errMsg = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        requestedService = repository.obneRiaListBonusUrl()
                    )
                )
            }
        }
    }

    /**
     * Buys a ticket and, on success, reports only the response title as a plain string.
     */
    fun purchaseObneRiaTicket(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        content: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val deviceKey = Signature.getDeviceKey()
                // When normalize returns null, an empty id is sent rather than failing the call.
                val normalizedPackageId = AppUtils.normalize(content) ?: ""
                // The signature is taken over the raw content, whereas the repository receives the
                // normalized value, so the signed and sent strings can differ.
                val apiCall = repository.purchaseObneRiaTicket(versionName, token, normalizedPackageId, Signature.signPurchaseTicket(token, content, deviceKey), deviceKey)

                handleApi(
                    apiCall,
                    false,
                    callback = object : BaseUseCase.ApiCallback {
                        override fun onError(error: String?) {
                            callback.onError(
                                mapErrorState(
                                    errCode = apiCall.code(),
                                    errMsg = error ?: "",
                                    requestedService = repository.obneRiaPurchaseTicketUrl()
                                )
                            )
                        }

                        override fun onSuccess(response: String) {
                            try {
                                // Only the title field of the parsed body is used; the rest of the
                                // purchase response is ignored.
                                val launchDto = Gson().fromJson(response, PurchaseTicketDto::class.java)
                                // A missing title yields an empty success message instead of an
                                // error.
                                val message = launchDto.title ?: ""
                                callback.onSuccess(mapSuccessState(apiCall.code(), message))
                            } catch (exception: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        errCode = apiCall.code(),
                                        errMsg = exception.message,
                                        requestedService = repository.obneRiaPurchaseTicketUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (exception: Exception) {
                // Any failure while requesting or handling the response is reported as a connection error
                callback.onError(
                    mapErrorState(
                        errCode = NO_RESPONSE_CODE,
                        errMsg = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        requestedService = repository.obneRiaPurchaseTicketUrl()
                    )
                )
            }
        }
    }

    /**
     * Redeems the bonus named by content and maps the parsed body to FlashWarRedeemUi through
     * FlashWarRedeemMapper.
     */
    fun redeemObneRiaBonus(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        content: String,
        callback: ResultCallback<FlashWarRedeemUi>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val deviceKey = Signature.getDeviceKey()
                // As in the purchase call, a null result from normalize becomes an empty value.
                val normalizedType = AppUtils.normalize(content) ?: ""
                // The claim signature uses the unnormalized content, while normalizedType is what
                // the repository receives.
                val apiCall = repository.redeemObneRiaBonus(versionName, token, normalizedType, Signature.signClaimBonus(token, content, deviceKey), deviceKey)

                handleApi(
                    apiCall,
                    false,
                    callback = object : BaseUseCase.ApiCallback {
                        override fun onError(error: String?) {
                            callback.onError(
                                mapErrorState(
                                    errCode = apiCall.code(),
                                    errMsg = error ?: "",
                                    requestedService = repository.obneRiaRedeemBonusUrl()
                                )
                            )
                        }

                        override fun onSuccess(response: String) {
                            try {
                                val launchDto = Gson().fromJson(response, RedeemBonusDto::class.java)
                                // Exceptions thrown by FlashWarRedeemMapper.toUIModel fall into
                                // the catch below, in the same way as Gson parse errors.
                                callback.onSuccess(mapSuccessState(apiCall.code(), FlashWarRedeemMapper.toUIModel(launchDto)))
                            } catch (exception: Exception) {
                                callback.onError(
                                    mapErrorState(
                                        errCode = apiCall.code(),
                                        errMsg = exception.message,
                                        requestedService = repository.obneRiaRedeemBonusUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (exception: Exception) {
                // Any failure while requesting or handling the response is reported as a connection error
                callback.onError(
                    mapErrorState(
                        errCode = NO_RESPONSE_CODE,
                        errMsg = "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        requestedService = repository.obneRiaRedeemBonusUrl()
                    )
                )
            }
        }
    }
}
