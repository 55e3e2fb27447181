package com.zalbetia.dxa.data.repository.impl

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.extensions.toMD5Hash
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.data.DxaHttpResult
import com.zalbetia.dxa.data.DxaResult
import com.zalbetia.dxa.data.api.entity.UploadZipBufferRequest
import com.zalbetia.dxa.data.api.entity.UploadZipBufferResponse
import com.zalbetia.dxa.data.datasource.BatchDataSource
import com.zalbetia.dxa.data.repository.BatchRepository

import java.io.File

import kotlinx.coroutines.delay

import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implementation of [BatchRepository]. Makes the sending of batches, when it fails, it makes a [NUMBER_RETRIES]
 * number of retry with a [RETRY_DELAY_MILLIS] delay between each.
 */
internal class BatchRepositoryImpl(
  private val configService: ConfigService,
  private val batchRemoteDataSource: BatchDataSource,
) : BatchRepository {

  companion object {

    private const val NUMBER_RETRIES = 5

    private const val RETRY_DELAY_MILLIS = 3000L

    /**
     * Only 500–504 and -1 are retried; any other code fails at once.
     */
    private val HTTP_RECOVERABLE_CODES = listOf(500, 501, 502, 503, 504, -1)
  }

  /**
   * Shared by every sendBatch call on this instance. A success does not clear it; only
   * resetRetries does.
   */
  private var sendAttemptCount = 0

  /**
   * Makes the http request for sending batches to server.
   *
   * @param file Zip file to send.
   * @param batchId ID of the batch.
   * @param sessionId ID of the Session
   * @param leadId user identifier
   * @param screenId ID of the screen
   * @param hashKey unique name for the zip file
   * @param endTime end time of screen
   * @param sequence Sequential number of batches on each screen
   */
  private suspend fun sendRequest(
    file: File,
    batchId: Long,
    sessionId: String,
    leadId: String,
    screenId: Long,
    hashKey: String,
    endTime: Long,
    sequence: Int,
  ): DxaHttpResult<UploadZipBufferResponse> {
    return if (file.exists()) {
      // Derived from all three values, so "abc", 7 and 1000 become the hash of "abc_7_1000".
      // Resending the same screen and end time gives the same key.
      val tmpHashKey = "${hashKey}_${screenId}_${endTime}".toMD5Hash()

      batchRemoteDataSource.sendBatch(
        UploadZipBufferRequest(
          wid = batchId.toString(),
          sid = sessionId,
          lid = leadId,
          jspsf = sequence,
          sk = tmpHashKey,
          dnt = configService.currentConfig.ipHandling,
          assetName = file.name,
          zipFile = file.readBytes().toRequestBody(),
        ),
      )
    } else {
      DxaHttpResult.Unexpected(message = "Zip file does not exist.")
    }
  }

  /**
   * Checks if it is recoverable and the current retries are less than the max retries.
   *
   * @param code Response code
   * @return `true` if it is recoverable and the current retries are less than the max retries.
   */
  private fun shouldRetry(code: Int): Boolean {
    // The counter starts at 0 and retries while below 5. That allows 5 retries, so 6 sends in all,
    // with 15 s of delay.
    return HTTP_RECOVERABLE_CODES.contains(code) && sendAttemptCount < NUMBER_RETRIES
  }

  /** Resets the number of retries attempts, sets `sendAttemptCount` to 0. */
  override fun resetRetries() {
    sendAttemptCount = 0
  }

  override suspend fun sendBatch(
    screenId: Long,
    hashKey: String,
    endTime: Long,
    sessionId: String,
    batchId: Long,
    leadId: String,
    file: File,
    sequence: Int,
  ): DxaResult<Boolean> =
    try {
      when (val response =
          sendRequest(file, batchId, sessionId, leadId, screenId, hashKey, endTime, sequence)) {
        is DxaHttpResult.Expected -> {
          DXALogger.default.log("BatchRepository ->       Success on sending batch for screen $screenId - $hashKey")
          DxaResult.Success(true)
        }
        is DxaHttpResult.Unexpected -> {
          DXALogger.default.log("BatchRepository ->       🚨 Error on sending batch for screen $screenId")
          if (this.shouldRetry(response.code)) {
            sendAttemptCount++
            delay(RETRY_DELAY_MILLIS)
            // Each retry nests another call. Its result, or its caught exception, becomes the
            // result of the outer call.
            sendBatch(screenId, hashKey, endTime, sessionId, batchId, leadId, file, sequence)
          } else {
            DXALogger.default.log(
              "BatchRepository ->       🚨 Error on sending batch for screen $screenId. No more retries available.",
            )
            DxaResult.Error(Exception("${response.code} - ${response.message}"))
          }
        }
      }
    } catch (e: Exception) {
      DXALogger.default.log(
        "BatchRepository ->       🚨 Error on sending batch for screen $screenId. Exception: ${e.message}",
      )
      // A cancellation thrown during delay is an Exception too, so it also ends here as an Error.
      DxaResult.Error(e)
    }

  /**
   * Becomes true once retries run out and stays true until resetRetries.
   */
  override fun shouldBeStopLoop(): Boolean = sendAttemptCount >= NUMBER_RETRIES
}
