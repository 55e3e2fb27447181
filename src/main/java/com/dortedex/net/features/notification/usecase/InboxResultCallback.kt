/*
 * Adapts a BaseUseCase.ApiCallback to the caller's ResultCallback. Both outcomes are mapped with
 * the HTTP status code of the captured response. On success, the JSON is parsed by Gson into
 * notification data and converted to items before it is passed on.
 */
package com.dortedex.net.features.notification.usecase

import model.NotificationItem
import app.notification.model.NotificationData
import com.dortedex.net.core.BaseUseCase
import com.dortedex.net.core.ResultCallback
import com.google.gson.Gson
import retrofit2.Response
import network.ApiResponseBody

class InboxResultCallback(
    private val callback: ResultCallback<List<NotificationItem>>,
    private val nuc: NotificationUseCase,
    private val result: Response<ApiResponseBody>,
) : BaseUseCase.ApiCallback {

    override fun onError(message: String?) {
        // A null message becomes an empty string before mapping.
        callback.onError(nuc.mapErrorState(result.code(), message ?: ""))
    }

    override fun onSuccess(json: String) {
        val type = InboxListTypeToken().type
        val notificationData = Gson().fromJson<List<NotificationData>>(json, type)

        val map = NotificationItem.mapper(notificationData)
        callback.onSuccess(nuc.mapSuccessState(result.code(), map))
    }
}
