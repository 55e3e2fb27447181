/*
 * Runs each package-detail repository call in a coroutine launched on Dispatchers.IO in the
 * caller's scope, and reports the outcome through a callback instead of a return value. Every
 * network method takes the same path: call the repository, pass the response and a listener to the
 * inherited handleApi, decode the body with Gson on success, and report failures with the HTTP
 * code, or with NO_RESPONSE_CODE when no response exists. Methods taking DataApiCallback pass a
 * message and a code directly. Methods taking ResultCallback wrap results through mapSuccessState
 * and mapErrorState. Apart from the repository, no state is kept between calls.
 */
package com.dortedex.net.features.myPackageDetail.usecases

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.extensions.PriceFormatter
import com.dortedex.net.features.myPackageDetail.models.MyQuotaHome
import com.dortedex.net.features.myPackageDetail.models.PlayPause
import com.dortedex.net.features.myPackageDetail.services.MyPackageRepository
import com.dortedex.net.helper.Utils
import com.google.gson.Gson
import com.dortedex.net.features.myPackageDetail.models.InformationCityResponse
import com.dortedex.net.features.myPackageDetail.models.MyQuotaBonusResponse
import com.dortedex.net.features.myPackageDetail.models.MyQuotaResponse
import com.dortedex.net.features.myPackageDetail.models.PlayPauseResponse
import com.dortedex.net.features.myPackageDetail.models.StopPackageRequest
import com.dortedex.net.features.myPackageDetail.models.toQuotaHomePackages
import com.dortedex.net.features.myPackageDetail.models.toResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Use case for "my package" detail flows: quotas, play/pause, stop/quit actions.
 */
class MyPackageUseCase(
    private val repository: MyPackageRepository
) : BaseUseCase<MyPackageRepository>(repository) {

    // Fetch the current user's quota list.
    fun getMyQuota(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<MyQuotaResponse>
    ) {
        // The launched Job is not returned, so the request can only be cancelled through the
        // passed scope, and its result arrives only through callback.
        scope.launch(Dispatchers.IO) {
            try {
                // If this call throws, for example on a network failure, no response exists, so
                // control goes to the outer catch, which reports NO_RESPONSE_CODE instead of an
                // HTTP code.
                val response = repository.getMyQuota(appVersion, appToken)
                // handleApi chooses which listener method runs. The listener closes over response,
                // so both branches can report response.code() with the outcome.
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onSuccess(body: String) {
                        try {
                            // A body that Gson cannot parse into MyQuotaResponse goes to the inner
                            // catch and is reported with the real HTTP code. Callers can tell this
                            // apart from a request that never got a response, which carries
                            // NO_RESPONSE_CODE.
                            val resultsApi = Gson().fromJson(body, MyQuotaResponse::class.java)
                            callback.onSuccess(resultsApi)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }

                    override fun onError(values: String?) {
                        // values is forwarded as given and may be null, so the callback must
                        // accept a null message.
                        callback.onError(values, response.code())
                    }
                })
            }catch (e: Exception) {
                // This also catches exceptions thrown by handleApi itself, not only by the
                // repository call.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    // Fetch bonus quota details.
    fun getMyQuotaBonus(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<MyQuotaBonusResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // Follows the same flow as getMyQuota, decoding into MyQuotaBonusResponse instead.
                val response = repository.getMyQuotaBonus(appVersion, appToken)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onSuccess(body: String) {
                        try {
                            val resultsApi = Gson().fromJson(body, MyQuotaBonusResponse::class.java)
                            callback.onSuccess(resultsApi)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }

                    override fun onError(values: String?) {
                        callback.onError(values, response.code())
                    }
                })
            }catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    // Provide an aggregated quota view for the home screen.
    fun getMyQuotaHome(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        isSwitch: Boolean,
        callback: ResultCallback<MyQuotaHome>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The argument order differs from this method's parameters: versionName goes first
                // and token second. Reordering them here would send the token as the version.
                // isSwitch is passed through unchanged.
                val response = repository.getMyQuotaHomePage(versionName, token, isSwitch)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onSuccess(body: String) {
                        try {
                            // Decodes into the same MyQuotaResponse that getMyQuota returns, then
                            // reduces it to the smaller MyQuotaHome shape.
                            val bodyResults = Gson().fromJson(
                                body,
                                MyQuotaResponse::class.java
                            )
                            // The mapping is null-safe. A missing summary or formatted object
                            // gives an empty totalRemainingFormatted, and a null packages list
                            // becomes an empty list before toQuotaHomePackages. A body holding
                            // only total therefore still yields a MyQuotaHome with an empty
                            // formatted total and no packages.
                            val mapped = MyQuotaHome(
                                total = PriceFormatter.toIntOrZero(bodyResults.total),
                                totalRemainingFormatted =
                                    bodyResults.summary?.formatted?.totalRemaining ?: "",
                                packages = (bodyResults.packages ?: emptyList()).toQuotaHomePackages()
                            )
                            // The HTTP code goes into mapSuccessState together with the mapped
                            // model, so the ResultCallback gets the state built from both and not
                            // the bare model.
                            callback.onSuccess(
                                mapSuccessState(
                                    response.code(),
                                    mapped
                                )
                            )
                        } catch (e: Exception) {
                            // A parse or mapping failure passes e.message, which can be null, to
                            // mapErrorState. Its third argument is repository.quotaHomePage(), the
                            // same value used in the other two error branches of this method.
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    e.message,
                                    repository.quotaHomePage()
                                )
                            )
                        }
                    }

                    override fun onError(values: String?) {
                        // values is defaulted to an empty string here. quitGalleMexMember, by
                        // contrast, passes a possibly null message to mapErrorState.
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                values ?: "",
                                repository.quotaHomePage()
                            )
                        )
                    }
                })

            }catch (e: Exception) {
                // With no response to read, the fixed connection message is paired with
                // NO_RESPONSE_CODE, and the ResultCallback shape is kept.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.quotaHomePage()
                    )
                )
            }
        }
    }

    // Fetch city quota info.
    fun getMyQuotaInfoCity(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<InformationCityResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // Follows the same flow as getMyQuota; only the repository method and the decoded
                // type differ.
                val response = repository.getMyQuotaInfoCity(appVersion, appToken)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onSuccess(body: String) {
                        try {
                            // Callers read the city info through InformationCityResponse's fields.
                            val rawResults = Gson().fromJson(body, InformationCityResponse::class.java)
                            callback.onSuccess(rawResults)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }

                    // A failure reported by handleApi keeps the HTTP code, unlike the outer catch.
                    override fun onError(values: String?) {
                        callback.onError(
                            values,
                            response.code()
                        )
                    }
                })
            }catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    // Returns remote URL used for quitting Akrab quota.
    fun getQuitAkrabUrl(): String = repository.quitQuotaAkrabUrl()

    /**
     * Plain delegation to the repository, like getQuitAkrabUrl. This class does not use the value
     * itself.
     */
    fun getStopPackageUrl(): String = repository.stopPackageUrl()

    // Stop an active package by service id.
    fun postStopPackage(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        serviceId: String,
        callback: DataApiCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The service id is wrapped in StopPackageRequest, serialized to JSON and
                // encrypted before sending. This happens inside the try, so a failure while
                // building the request is also reported with NO_RESPONSE_CODE.
                val encryptedRequest = Utils.encryptText(Gson().toJson(StopPackageRequest(serviceId)))
                // Because of orEmpty, a null result from encryptText is sent as an empty body
                // string; the call still goes ahead.
                val response = repository.postStopPackage(
                    appVersion,
                    appToken,
                    encryptedRequest.orEmpty()
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onSuccess(body: String) {
                        try {
                            // The body is passed on unparsed as a String, so callers must read any
                            // status from the raw text.
                            callback.onSuccess(body)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }

                    override fun onError(values: String?) {
                        // The message and HTTP code are forwarded unchanged, as in the other
                        // DataApiCallback methods.
                        callback.onError(values, response.code())
                    }
                })
            }catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    // Remove the user from an Akrab quota group.
    fun quitQuotaAkrab(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        id: String,
        callback: DataApiCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // Unlike postStopPackage, the id goes to the repository as is, with no JSON
                // wrapping or encryption at this layer.
                val response = repository.quitQuotaAkrab(appVersion, appToken, id)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onSuccess(body: String) {
                        try {
                            // The raw body is passed through, as in postStopPackage.
                            callback.onSuccess(body)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }

                    override fun onError(values: String?) {
                        callback.onError(values, response.code())
                    }
                })
            }catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    // Remove a member from an XL Satu group.
    fun quitGalleMexMember(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        id: String,
        parentId: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // Both id and parentId are passed in that order. This method uses the
                // ResultCallback pattern from getMyQuotaHome.
                val response =
                    repository.quitGalleMexMember(appVersion, appToken, id, parentId)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onSuccess(body: String) {
                        try {
                            // mapSuccessState receives the raw body string, not a decoded model.
                            callback.onSuccess(
                                mapSuccessState(
                                    response.code(),
                                    body
                                )
                            )
                        } catch (e: Exception) {
                            // Every error branch here passes repository.quitGalleMexMemberUrl() as
                            // the third mapErrorState argument.
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    e.message,
                                    repository.quitGalleMexMemberUrl()
                                )
                            )
                        }
                    }

                    override fun onError(values: String?) {
                        // values may be null and reaches mapErrorState unchanged.
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                values,
                                repository.quitGalleMexMemberUrl()
                            )
                        )
                    }
                })
            }catch (e: Exception) {
                // Same fallback as getMyQuotaHome, with this method's URL in place of
                // quotaHomePage().
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.quitGalleMexMemberUrl()
                    )
                )
            }
        }
    }

    // Update play/pause configuration and return the status payload.
    fun updatePlayPause(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        playPause: PlayPause,
        callback: DataApiCallback<PlayPauseResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // playPause is converted with toResponse before serializing. The encrypted JSON
                // therefore describes that converted form, not PlayPause itself. A null encryption
                // result becomes an empty string, as in postStopPackage.
                val encryptedRequest = Utils.encryptText(Gson().toJson(playPause.toResponse()))
                val response = repository.updatePlayPause(
                    appVersion,
                    appToken,
                    encryptedRequest.orEmpty()
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onSuccess(body: String) {
                        try {
                            // A body that cannot be decoded into PlayPauseResponse is reported
                            // with the HTTP code.
                            val rawResults = Gson().fromJson(body, PlayPauseResponse::class.java)
                            callback.onSuccess(rawResults)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }

                    override fun onError(values: String?) {
                        callback.onError(
                            values,
                            response.code()
                        )
                    }
                })
            }catch (e: Exception) {
                // The fixed message and NO_RESPONSE_CODE also cover failures during the
                // conversion, serialization or encryption steps above.
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }
}
