/*
 * Fetches balance packages in a coroutine on the IO dispatcher of the caller's scope. The raw
 * Response goes to BaseUseCase2.handleApi, together with nativeLib.cipher(false, ...) applied to
 * its data, and a BalancePackagesCallback delivers the outcome to the caller's ResultCallback.
 * Failures caught here are reported from inside that IO coroutine.
 */
package com.dortedex.net.features.topUpBalance.useCases

import com.dortedex.net.core.BaseUseCase2
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.topUpBalance.models.TUBPackageModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.nativelib.NativeLib
import com.dortedex.net.features.topUpBalance.services.TopUpBalanceRepository

class TopUpBalanceUseCase @Inject constructor(
    private val repository: TopUpBalanceRepository,
    private val nativeLib: NativeLib
) : BaseUseCase2<TopUpBalanceRepository>() {
    fun getBalancePackages(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<TUBPackageModel>
    ) {
        scope.launch(Dispatchers.IO) {
            try{
                // The same result is used three times: by handleApi, by getData for the cipher
                // input, and by the callback for its status code.
                val result = repository.balancePackages(appVersion, appToken)

                handleApi(
                    result,
                    nativeLib.cipher(false, getData(result)),
                    BalancePackagesCallback(
                        useCase = this@TopUpBalanceUseCase,
                        callback = callback,
                        result = result
                    )
                )
            }catch (e:Exception){
                callback.onError(
                    mapErrorState(
                        NO_RESPONSE_CODE,
                        "Sepertinya ada kesalahan koneksi, yuk dicoba lagi!"
                    )
                )
            }
        }
    }

}
