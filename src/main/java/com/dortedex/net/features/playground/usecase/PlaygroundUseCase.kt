/*
 * Requests the playground bonus count on the IO dispatcher within the caller's scope and delivers
 * it to a ResultCallback. The repository response is handed to handleApi with a BonusCountCallback
 * bound to that same response, so error codes come from it. An exception from the request or its
 * handling yields a fixed message with NO_RESPONSE_CODE.
 */
package com.dortedex.net.features.playground.usecase

import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.dortedex.net.features.playground.repository.PlaygroundRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dortedex.net.features.playground.models.BonusCountModel

class PlaygroundUseCase(private val service: PlaygroundRepository) :
    BaseUseCase<PlaygroundRepository>(service) {

    fun getBonusCount(
        scope: CoroutineScope,
        appVersion: String,
        appToken: String,
        callback: ResultCallback<BonusCountModel?>
    ) {
        scope.launch(Dispatchers.IO) {
          try {
              val response = service.bonusCounter(appVersion,appToken)
              handleApi(response, false, BonusCountCallback(callback, response))

          }catch (e: java.lang.Exception) {
              // This runs on the IO dispatcher, so the callback is invoked off the main thread.
              callback.onError("Sepertinya ada kesalahan koneksi, yuk dicoba lagi!", NO_RESPONSE_CODE)
          }
        }
    }
}
