/*
 * Starts one coroutine on the caller's scope, on the main dispatcher, for each of three repository
 * requests: local quota, voucher bonus and bonus claim. Each response goes to the inherited
 * handleApi together with a callback object, which turns the success JSON or error text into a
 * call on the caller's callback. Local quota and voucher use separate callback classes, while the
 * claim uses an inline one. Any non-cancellation exception reports NO_RESPONSE_CODE with a fixed
 * connection message.
 */
package com.dortedex.net.features.bonus.usecase

import com.dortedex.net.core.ApiCallback as DataApiCallback
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.bonus.repository.BonusesRepository
import com.dortedex.net.features.bonus.data.model.LocalQuota
import com.dortedex.net.features.lordenix.models.ClaimBonusRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.features.bonus.data.model.BonusThroughoutYearsModel as VoucherBonus

/**
 * Runs both bonus requests on the scope and turns every thrown exception into an error callback,
 * so callers never see an exception; a cancelled scope gets no callback.
 */
class BonusesUseCase(internal val bonusesRepository: BonusesRepository) : BaseUseCase<BonusesRepository>(bonusesRepository) {

    /**
     * The result arrives as a mapped state on a ResultCallback. Error states carry the
     * repository's local quota URL.
     */
    fun getBonusLocalQuota(scope: CoroutineScope, appVersion: String, appToken: String, serviceId: String, callback: ResultCallback<LocalQuota>) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = bonusesRepository.getLocalQuota(appVersion, appToken, serviceId)
                val apiCallback = LocalQuotaApiCallback(callback, this@BonusesUseCase, result)
                this@BonusesUseCase.handleApi(result, false, apiCallback)
            } catch (ce: CancellationException) {
                throw ce
            } catch (stex: Exception) {
                // Covers exceptions from the repository call and from handleApi. No response code
                // is available here, so NO_RESPONSE_CODE is sent.
                callback.onError(this@BonusesUseCase.mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", this@BonusesUseCase.bonusesRepository.bonusLocalQuotaUrl()))
            }
        }
    }

    /**
     * Unlike the other two methods, errors go to a DataApiCallback as a plain message and code,
     * with no mapped state and no URL.
     */
    fun getVoucherBonus(scope: CoroutineScope, appVersion: String, appToken: String, callback: DataApiCallback<VoucherBonus>) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = bonusesRepository.getBonuses(appVersion, appToken)
                val apiCallback = VoucherApiCallback(callback, result)
                this@BonusesUseCase.handleApi(result, false, apiCallback)
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
            }
        }
    }

    /**
     * The request swaps the argument names: id is sent as serviceId and code is sent as type.
     */
    fun claimBonus(scope: CoroutineScope, appVersion: String, appToken: String, code: String, id: String, callback: ResultCallback<String>) {
        scope.launch(Dispatchers.Main) {
            try {
                val result = bonusesRepository.claimBonus(appVersion, appToken, ClaimBonusRequest(serviceId = id, type = code))
                this@BonusesUseCase.handleApi(result, false, object : BaseUseCase.ApiCallback {
                    // Success forwards the raw JSON string, unparsed, with the response's HTTP
                    // code.
                    override fun onSuccess(json: String) = callback.onSuccess(mapSuccessState(result.code(), json))
                    override fun onError(s: String?) = callback.onError(mapErrorState(result.code(), s ?: "", bonusesRepository.claimBonusUrl()))
                })
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                callback.onError(this@BonusesUseCase.mapErrorState(NO_RESPONSE_CODE, "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", this@BonusesUseCase.bonusesRepository.claimBonusUrl()))
            }
        }
    }
}
