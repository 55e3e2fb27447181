/*
 * Wraps each dashboard endpoint of the repository in a call that runs on the IO dispatcher of the
 * caller's scope and reports back through a ResultCallback. Every method takes the same path: the
 * repository returns a response, handleApi chooses onError or onSuccess, and onSuccess parses the
 * body with Gson, maps it to a model and wraps it with mapSuccessState. Errors carry either the
 * response code or NO_RESPONSE_CODE. Each error also names the endpoint through the repository's
 * matching URL getter. The class keeps no state besides the repository.
 */
package com.dortedex.net.features.lordenixDashboard.usecase

import lordenix.response.PointLordenixModel as LordenixCoinModel
import lordenix.response.LevelLordenixModel as LordenixLevelModel
import lordenix.response.BonusLordenixResponse
import lordenix.response.ClaimBonusModel
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import lordenix.response.ClaimBonusResponse
import lordenix.response.LevelLordenixResponse as LevelProfileResponse
import lordenix.response.LordenixLevelUpModel as LevelUpModel
import lordenix.response.LordenixLevelUpResponse as LevelUpResponse
import lordenix.response.PointLordenixResponse
import com.dortedex.net.config.Signature
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.lordenix.models.BonusLordenixModel
import com.dortedex.net.features.lordenixDashboard.repositories.LordenixDashboardRepository
import com.dortedex.net.features.obneria.models.ui.FWInfoModel
import com.google.gson.Gson
import app.bonus.FWInfoResponse as ObneRiaInfoResponse
import app.bonus.toUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The repository is passed to BaseUseCase and also kept as this class's own property. Every method
 * calls it directly, both for the request and for the URL used in error reports.
 */
class LordenixDashboardUseCase(private val repository: LordenixDashboardRepository): BaseUseCase<LordenixDashboardRepository>(repository) {

    /**
     * Signs and sends a bonus claim. Unlike the read methods below, it first builds a device key
     * and a request signature. An exception from Signature therefore lands in the outer catch and
     * is reported as a connection error with NO_RESPONSE_CODE, the same as a failed request.
     */
    fun claimBonusLordenix(
        scope: CoroutineScope,
        versionName: String,
        token: String,
        contentSignature: String,
        content: ClaimBonusRequest,
        callback: ResultCallback<ClaimBonusModel>
    ) {
        // The launched coroutine is not returned, so the caller cannot cancel this one request or
        // wait for it. Results arrive only through the callback.
        scope.launch(Dispatchers.IO) {
            try {
                // sig is made once and used twice, for signRedeemLordenix and again as the
                // request's own argument. Both must get the same value, so do not call
                // Signature.getDeviceKey() a second time.
                val sig = Signature.getDeviceKey()
                // The signer receives the token, the caller's contentSignature and the device key.
                // The content object itself is not passed to it; only contentSignature represents
                // it here.
                val signature = Signature.signRedeemLordenix(token, contentSignature, sig)
                // Argument order matters. The repository takes the device key and the signature
                // first, then versionName, token and the request body.
                val response = repository.claimBonusLordenix(sig, signature, versionName, token, content)

                // handleApi reads the response and passes either an error message or the raw body
                // text to this object. The response is captured so that both branches can report
                // its HTTP code.
                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    // A null message becomes an empty string here. The parse-error branch below
                    // passes ex.message unchanged, and that may be null.
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                repository.claimBonusLordenixUrl()
                            )
                        )
                    }

                    override fun onSuccess(content: String) {
                        try {
                            // A new Gson is created for each call. Malformed JSON throws here. For
                            // an empty body Gson returns null, so the mapper call on the next line
                            // throws instead. Both cases end in the catch below.
                            val dataResponse = Gson().fromJson(content, ClaimBonusResponse::class.java)
                            val dataMapper = dataResponse.mapToLordenixClaimBonusModel()

                            callback.onSuccess(mapSuccessState(response.code(), dataMapper))
                        } catch (ex: Exception) {
                            // Example: a 200 reply whose body fails to parse is reported with code
                            // 200, not NO_RESPONSE_CODE. Callers can therefore tell a bad body
                            // from a request that never got a reply.
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    ex.message,
                                    repository.claimBonusLordenixUrl()
                                )
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                // Reached by any exception from signing, from the repository call or from
                // handleApi itself. No response code is known here. A fixed retry prompt replaces
                // e.message, so the cause is not passed on.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.claimBonusLordenixUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads the level profile and maps it to LordenixLevelModel.
     */
    fun getLordenixLevel(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<LordenixLevelModel>
    ) {
        // Work runs on Dispatchers.IO, and the catch branches call the callback from that
        // dispatcher. A caller that updates views must move back to the main thread itself.
        scope.launch(Dispatchers.IO) {
            try {
                // Unlike the claim, this read needs no signature. Only the token and versionName
                // go to the repository.
                val response = repository.getLevelLordenix(token, versionName)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                repository.getLevelProfileUrl()
                            )
                        )
                    }

                    override fun onSuccess(content: String) {
                        try {
                            val dataResponse =
                                Gson().fromJson(content, LevelProfileResponse::class.java)
                            // Field mapping lives in mapToLevelProfileModel on the response type.
                            // This method only chooses that type and uses getLevelProfileUrl in
                            // all three error paths.
                            val dataMapper = dataResponse.mapToLevelProfileModel()

                            callback.onSuccess(mapSuccessState(response.code(), dataMapper))
                        } catch (ex: Exception) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    ex.message,
                                    repository.getLevelProfileUrl()
                                )
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getLevelProfileUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads the coin balance for the given level and maps it to LordenixCoinModel.
     */
    fun getCoinLordenix(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        level: String,
        callback: ResultCallback<LordenixCoinModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // level is forwarded as given; this method does not check it. The same level value
                // drives both the coin request and the URL reported by getCoinProfileUrl.
                val response = repository.getCoinLordenix(token, versionName, level)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                repository.getCoinProfileUrl()
                            )
                        )
                    }

                    override fun onSuccess(content: String) {
                        try {
                            val dataResponse =
                                Gson().fromJson(content, PointLordenixResponse::class.java)
                            // The point response is mapped to the type imported as
                            // LordenixCoinModel, which is the type the callback expects.
                            val dataMapper = dataResponse.mapToPointLordenixModel()

                            callback.onSuccess(mapSuccessState(response.code(), dataMapper))
                        } catch (ex: Exception) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    ex.message,
                                    repository.getCoinProfileUrl()
                                )
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getCoinProfileUrl()
                    )
                )
            }
        }
    }

    /**
     * Loads flash war info for a tier. The UI model is built by the response's toUIModel mapper.
     */
    fun getObneRiaStatus(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        tier: String,
        callback: ResultCallback<FWInfoModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // tier is forwarded to the status request as given. Every error path of this
                // method names obneRiaInfoUrl.
                val response = repository.getObneRiaStatus(versionName, token, tier)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                repository.obneRiaInfoUrl()
                            )
                        )
                    }

                    override fun onSuccess(content: String) {
                        try {
                            val dataResponse =
                                Gson().fromJson(content, ObneRiaInfoResponse::class.java)
                            // Unlike the other methods, mapping here uses the toUIModel extension
                            // imported alongside the response type, which produces FWInfoModel.
                            val dataMapper = dataResponse.toUIModel()

                            callback.onSuccess(mapSuccessState(response.code(), dataMapper))
                        } catch (ex: Exception) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    ex.message,
                                    repository.obneRiaInfoUrl()
                                )
                            )
                        }
                    }
                })
            } catch (e: Exception) {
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
     * Loads the reward list for the given level and maps it to BonusLordenixModel.
     */
    fun getRewardLordenix(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        level: String,
        callback: ResultCallback<BonusLordenixModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // Follows the same flow as getCoinLordenix, with level forwarded to the reward
                // request and errors naming getRewardLordenixUrl.
                val response = repository.getRewardLordenix(token, versionName, level)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                repository.getRewardLordenixUrl()
                            )
                        )
                    }

                    override fun onSuccess(content: String) {
                        try {
                            val dataResponse =
                                Gson().fromJson(content, BonusLordenixResponse::class.java)
                            // mapToBonusLordenixModel does the field mapping. The resulting
                            // BonusLordenixModel comes from the lordenix models package, not from
                            // lordenix.response like the raw type.
                            val dataMapper = dataResponse.mapToBonusLordenixModel()

                            callback.onSuccess(mapSuccessState(response.code(), dataMapper))
                        } catch (ex: Exception) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    ex.message,
                                    repository.getRewardLordenixUrl()
                                )
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getRewardLordenixUrl()
                    )
                )
            }
        }
    }

    /**
     * Checks migration status. The callback type is String, but a success always carries an empty
     * string. Callers learn only whether the request succeeded, not what the body said.
     */
    fun getStatusLordenixMigration(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<String>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val response = repository.checkMigrationLordenix(token, versionName)

                // This is the only handleApi call in this class that passes two more arguments,
                // false and true, after the callback. Copying another method's call here would
                // drop them.
                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                repository.getMigrationLordenixUrl()
                            )
                        )
                    }

                    override fun onSuccess(content: String) {
                        try {
                            // content is ignored. The try guards only mapSuccessState and the
                            // callback, and a failure there is reported with the reply's code.
                            callback.onSuccess(mapSuccessState(response.code(), ""))
                        } catch (ex: Exception) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    ex.message,
                                    repository.getMigrationLordenixUrl()
                                )
                            )
                        }
                    }
                }, false, true)
            } catch (e: Exception) {
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.getMigrationLordenixUrl()
                    )
                )
            }
        }
    }

    /**
     * Asks the server to raise the level and returns the level-up result, parsed as
     * LevelUpResponse and mapped to LevelUpModel. Like the reads, it sends only token and
     * versionName and builds no signature.
     */
    fun levelUpLordenix(
        scope: CoroutineScope,
        token: String,
        versionName: String,
        callback: ResultCallback<LevelUpModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                // putLevelUpUrl labels every error path of this method, including the
                // connection-error branch.
                val response = repository.putLevelUpLordenix(token, versionName)

                handleApi(response, false, object : BaseUseCase.ApiCallback {
                    override fun onError(message: String?) {
                        callback.onError(
                            mapErrorState(
                                response.code(),
                                message.orEmpty(),
                                repository.putLevelUpUrl()
                            )
                        )
                    }

                    override fun onSuccess(content: String) {
                        try {
                            val dataResponse = Gson().fromJson(
                                content,
                                LevelUpResponse::class.java
                            )
                            // The level-up response is mapped with mapToLordenixLevelUpModel. A
                            // parse failure here is reported with the PUT endpoint's URL.
                            val dataMapper = dataResponse.mapToLordenixLevelUpModel()

                            // The mapped model reaches the callback wrapped by mapSuccessState
                            // together with the HTTP code of the reply.
                            callback.onSuccess(
                                mapSuccessState(
                                    response.code(), dataMapper
                                )
                            )
                        } catch (ex: Exception) {
                            callback.onError(
                                mapErrorState(
                                    response.code(),
                                    ex.message,
                                    repository.putLevelUpUrl()
                                )
                            )
                        }
                    }
                })
            } catch (e: Exception) {
                // As in the other methods, the fixed message replaces e.message. The callback gets
                // only the URL and NO_RESPONSE_CODE to tell which call failed.
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!",
                        repository.putLevelUpUrl()
                    )
                )
            }
        }
    }

}
