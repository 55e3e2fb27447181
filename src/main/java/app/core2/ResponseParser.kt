/*
 * Turns an ApiResponse, either a ResponseSuccess or a ResponseFailure, into the result types that
 * callers use. Each method switches on those two cases. Config responses become a mapped
 * SuccessResult or an EmptyResult, general calls become an ApiResult, and failures become an
 * ErrorInfo.
 */
package app.core2

import app.rest.ApiResponse
import app.rest.ResponseFailure
import app.rest.ResponseSuccess
import config.ConfigMapper
import logging.Logger as Logger2
import model.CampaignResponse
import model.EmptyResult
import model.SuccessResult
import network.ApiResult
import network.ErrorInfo
import org.json.JSONException
import org.json.JSONObject

internal class ResponseParser {

    private val tag = "Core_ResponseParser"

    /**
     * Catches any Throwable from parsing or mapping. A malformed config body therefore yields
     * EmptyResult after logging, and no exception reaches the caller.
     */
    fun parseConfigResponse(response: ApiResponse): CampaignResponse {
        return try {
            when (response) {
                is ResponseSuccess -> {
                    return SuccessResult(
                        ConfigMapper.map(
                            ConfigMapper.parse(response.data)
                        )
                    )
                }

                is ResponseFailure -> EmptyResult()
            }
        } catch (e: Throwable) {
            Logger2.log(1, e) { "$tag parseConfigApiResponse() : " }
            return EmptyResult()
        }
    }

    fun isSuccess(response: ApiResponse) = when (response) {
        is ResponseSuccess -> true
        is ResponseFailure -> false
    }

    @Throws(JSONException::class)
    fun toApiResponse(response: ApiResponse): ApiResult {
        return when (response) {
            is ResponseSuccess -> {
                // Expects a JSON object body and returns its "data" field as a string; a body that
                // is not JSON or lacks "data" throws JSONException to the caller. The status is
                // fixed at 200 instead of being read from the response.
                ApiResult(
                    true,
                    JSONObject(response.data).getString("data"),
                    statusCode = 200
                )
            }

            is ResponseFailure -> {
                // Carries no body, only the failure's error code.
                ApiResult(
                    false,
                    null,
                    statusCode = response.errorCode
                )
            }
        }
    }

    /**
     * Error code -1 is reported as ErrorInfo(true), the same as a success. Any other failure keeps
     * its code and message.
     */
    fun toErrorInfo(response: ApiResponse): ErrorInfo = when (response) {
        is ResponseSuccess -> ErrorInfo(true)

        is ResponseFailure -> when (response.errorCode) {
            -1 -> ErrorInfo(true)
            else -> ErrorInfo(false, response.errorCode, response.errorMessage)
        }
    }

    fun isSuccessResponse(response: ApiResponse): Boolean {
        return when (response) {
            is ResponseSuccess -> true
            is ResponseFailure -> false
        }
    }

}
