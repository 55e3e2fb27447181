/*
 * Wraps the profile-section endpoints of ProfileSectionRepository in calls that run on the IO
 * dispatcher of a caller-supplied scope and report through a callback instead of returning a
 * value. Most network methods take the same path: call the repository, pass the response and a
 * listener to the inherited handleApi, decode the success body with Gson into the target type, and
 * forward either the object or an error message with a status code. Failures split two ways: a
 * decode failure keeps the real response code, while an exception outside the listener reports
 * NO_RESPONSE_CODE. getObneRiaInfo reports through ResultCallback states instead, and
 * loadHistoryPoint returns a paged LiveData stream. Apart from the repository, no state is kept
 * between calls, so no method needs another to run first.
 */
package com.dortedex.net.features.lordenix.usecases

import lordenix.LordenixTncResponse
import lordenix.response.BonusLordenixResponse
import lordenix.CheckCoinWordingLevelResponse
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import lordenix.response.ClaimBonusResponse
import lordenix.response.LevelLordenixResponse as LevelProfileResponse
import lordenix.response.LordenixLevelUpResponse as LevelUpResponse
import lordenix.response.PointLordenixResponse
import app.history.model.HistoryModel as PointHistoryItem
import app.history.model.PointHistoryResponse
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import com.dortedex.net.config.Signature
import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.lordenix.repositories.ProfileSectionRepository
import com.dortedex.net.features.obneria.models.ui.FWInfoModel
import com.google.gson.Gson
import app.bonus.FWInfoResponse as ObneRiaInfoResponse
import app.bonus.toUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds only the repository, which it hands to BaseUseCase and also keeps for its own calls. Every
 * method starts its own coroutine and shares nothing with the others.
 */
class LordenixProfileSectionUseCase(
    private val repository: ProfileSectionRepository
) : BaseUseCase<ProfileSectionRepository>(repository) {

    /**
     * Fetches the level profile. The repository takes the token before the version, the reverse of
     * this method's parameters. The outer-catch error is delivered on the IO dispatcher, so a
     * caller that updates UI from the callback must switch threads itself.
     */
    fun getLevelLordenix(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<LevelProfileResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // An exception from the repository call skips handleApi and lands in the outer
                // catch, which reports NO_RESPONSE_CODE because no status exists yet.
                val response = repository.getLevelLordenix(appToken, appVersion)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // A body that does not fit LevelProfileResponse throws here, and the
                            // catch reports it with the real status. Callers can therefore tell a
                            // bad body (real code) from a failed call (NO_RESPONSE_CODE). An
                            // exception thrown by callback.onSuccess itself is caught the same way
                            // and reported as an error.
                            val result = Gson().fromJson(json, LevelProfileResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                // If the repository call is a suspending one and the scope is cancelled, its
                // CancellationException is an Exception. It reaches this catch and produces
                // onError with NO_RESPONSE_CODE.
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * Returns the whole PointHistoryResponse from one request, unlike loadHistoryPoint, which
     * streams PointHistoryItem pages.
     */
    fun getPointHistory(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<PointHistoryResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.getPointHistory(appToken, appVersion)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, PointHistoryResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * Claims a bonus with a signed request. Only token, contentSignature and the device key go
     * into the signature. content is sent as given and plays no part in it.
     */
    fun lordenixClaimBonus(
        scope: CoroutineScope,
        appVersion: String,
        token: String,
        contentSignature: String,
        content: ClaimBonusRequest,
        callback: DataApiCallback<ClaimBonusResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The key is read once, and that one value goes into both the signature and the
                // repository call, so the two always match. A failure while reading the key or
                // signing lands in the outer catch, so no request is sent and onError gets
                // NO_RESPONSE_CODE.
                val deviceKey = Signature.getDeviceKey()
                val signature = Signature.signRedeemLordenix(token, contentSignature, deviceKey)
                val response = repository.lordenixClaimBonus(
                    deviceKey,
                    signature,
                    appVersion,
                    token,
                    content
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, ClaimBonusResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * Fetches a single terms response for the given query, which is passed through unchanged.
     */
    fun getLordenixTnc(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        query: String,
        callback: DataApiCallback<LordenixTncResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The repository expects version, then query, then token here, unlike
                // getLevelLordenix's token-first order. Keep each call matched to its own
                // repository signature.
                val response = repository.getLordenixTnc(
                    appVersion,
                    query,
                    appToken
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, LordenixTncResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * Sends the same request shape as getLordenixTnc, but it expects the body to be a JSON array.
     */
    fun getLordenixMultipleTnc(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        query: String,
        callback: DataApiCallback<List<LordenixTncResponse>>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.getLordenixMultipleTnc(
                    appVersion,
                    query,
                    appToken
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // Decoding to the array class keeps the element type at runtime, which
                            // a List class literal would lose to erasure. toList then gives the
                            // List the callback expects. For an empty body Gson returns null, and
                            // calling toList on it throws, so that case reaches onError with the
                            // status code.
                            val result = Gson().fromJson(json, Array<LordenixTncResponse>::class.java).toList()
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * Fetches bonus data for the given level string, which is forwarded unchecked.
     */
    fun getBonusLordenix(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        level: String,
        callback: DataApiCallback<BonusLordenixResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The level comes first for this repository method but last for getPointLordenix
                // below.
                val response = repository.getBonusLordenix(level, appToken, appVersion)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, BonusLordenixResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * Fetches point data for the given level string, with the same error split as the other
     * methods.
     */
    fun getPointLordenix(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        level: String,
        callback: DataApiCallback<PointLordenixResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.getPointLordenix(appToken, appVersion, level)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, PointLordenixResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * This method takes appToken before appVersion, the reverse of most methods here. Both are
     * Strings, so a swapped call still compiles and sends the values to the wrong places. The
     * repository receives them in this same order, followed by content.
     */
    fun getCheckCoinWordingLevel(
        scope: CoroutineScope,
        appToken: String,
        appVersion: String,
        content: String,
        callback: DataApiCallback<CheckCoinWordingLevelResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.getCoinWordingLevel(
                    appToken,
                    appVersion,
                    content
                )
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, CheckCoinWordingLevelResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * Sends a level-up request carrying only token and version, then decodes the reply into
     * LevelUpResponse.
     */
    fun levelUpLordenix(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<LevelUpResponse>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.levelUpLordenix(appToken, appVersion)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            val result = Gson().fromJson(json, LevelUpResponse::class.java)
                            callback.onSuccess(result)
                        } catch (e: Exception) {
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                    NO_RESPONSE_CODE
                )
            }
        }
    }

    /**
     * This method reports through ResultCallback using mapErrorState/mapSuccessState instead of
     * ApiCallback. Every error state carries repository.obneRiaInfoUrl() alongside the code.
     */
    fun getObneRiaInfo(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        tier : String,
        callback: ResultCallback<FWInfoModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // The repository takes the version first, then the token, then the tier. This
                // differs from this method's token-first parameter order.
                val response = repository.getObneRiaInfo(versionName, token, tier)
                handleApi(
                    response, false, object : BaseUseCase.ResponseListener {
                        override fun onError(errorBody: String?) {
                            // A null errorBody becomes an empty string before mapping, so
                            // mapErrorState gets a non-null message on this path.
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    errorBody ?: "",
                                    repository.obneRiaInfoUrl()
                                )
                            )
                        }

                        override fun onSuccess(json: String) {
                            try {
                                val result = Gson().fromJson(
                                    json,
                                    ObneRiaInfoResponse::class.java
                                )
                                // toUIModel runs inside this try. A mapping failure therefore
                                // reaches the catch below just as a Gson failure does.
                                callback.onSuccess(
                                    mapSuccessState(
                                        response.code(),
                                        result.toUIModel()
                                    )
                                )
                            } catch (e: Exception) {
                                // Unlike the other methods, this path reports the exception's own
                                // message rather than the fixed text, together with the real
                                // status code.
                                callback.onError(
                                    mapErrorState(
                                        response.code(),
                                        e.message,
                                        repository.obneRiaInfoUrl()
                                    )
                                )
                            }
                        }
                    }
                )
            } catch (e: Exception) {
                // Here the fixed text is used only when the request itself fails, paired with
                // NO_RESPONSE_CODE and the same info URL as the other error states.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.obneRiaInfoUrl()
                    )
                )
            }
        }
    }
    /**
     * Checks migration status without ever parsing the body. Success is signalled by an empty
     * string, so callers can act only on whether onSuccess or onError fired. It is the only call
     * in this class that passes two extra arguments, false and true, to handleApi.
     */
    fun checkMigrationLordenix(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: DataApiCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.checkMigrationLordenix(appToken, appVersion)
                handleApi(response, false, object : BaseUseCase.ResponseListener {
                    override fun onError(errorBody: String?) {
                        callback.onError(errorBody, response.code())
                    }

                    override fun onSuccess(json: String) {
                        try {
                            // This catch can trigger only if the callback's own onSuccess throws.
                            // That exception is then reported as an error with the status code.
                            callback.onSuccess("")
                        }catch (e: Exception){
                            callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", response.code())
                        }
                    }
                }, false, true)
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * Builds a Pager whose first load and later pages are each 20 items. Without initialLoadSize,
     * Paging's default first load would be three pages, or 60 items. With placeholders off, the
     * list holds only loaded items and no null slots. The factory lambda builds a fresh
     * HistoryPointPagingSource each time Paging asks, which happens after every invalidation,
     * because a PagingSource cannot be reused. Each call to this method returns a new, independent
     * LiveData stream.
     */
    fun loadHistoryPoint(token: String, versionName: String): LiveData<PagingData<PointHistoryItem>> {
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = { HistoryPointPagingSource(repository, token, versionName) }
        ).liveData
    }
}
