package com.iap.android.container.resource.call

import com.iap.android.container.resource.http.model.HttpResponse

/** One request ready to run through the interceptors and the client. */
interface Call {
    fun execute(): HttpResponse?
}
