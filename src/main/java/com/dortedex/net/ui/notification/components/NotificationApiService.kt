/*
 * Builds notification and inbox requests on the injected AxisnetApiServices, taking each endpoint
 * address from a native function. The init block injects apiService and loads native-lib, and both
 * steps must finish before any request, because the external functions need the library. Each
 * method returns the service's Single without subscribing to it.
 */
package com.dortedex.net.ui.notification.components

import com.dortedex.net.api.AxisnetApiServices
import io.reactivex.Single
import network.ApiResponseBody
import di.AppComponent
import javax.inject.Inject

class NotificationApiService{
    @Inject lateinit var apiService: AxisnetApiServices
    init {
        AppComponent.getInstance().inject(this)
        System.loadLibrary("native-lib")
    }
    fun acceptOffer(
        content: String,
        token: String,
        versionName: String
    ): Single<ApiResponseBody> {
        return apiService.getAcceptOfferMCCM(notificationAcceptOffer(), content, token, versionName)
    }

    fun getInboxDetail(
        content: String,
        token: String,
        versionName: String,
        mailBoxId: String,
        readFlag: String
    ): Single<ApiResponseBody> {
        return apiService.getDetailInbox(notificationInboxDetail(), content, token, versionName,
            mailBoxId,
            readFlag
        )
    }

    fun getAllInbox(content: String, token: String, pages: String, limit: String, versinName: String): Single<ApiResponseBody> {
        // The paging values go into the query string, and content is not sent on this call.
        val apiUrl = "${notificationInbox()}?pages=${pages}&limit=${limit}"
        return apiService.getNotificationAllInbox(apiUrl, token, versinName)
    }
    external fun notificationAcceptOffer(): String
    external fun notificationInbox(): String
    external fun notificationInboxDetail(): String
}
