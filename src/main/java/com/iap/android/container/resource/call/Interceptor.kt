package com.iap.android.container.resource.call

import com.iap.android.container.resource.http.model.HttpResponse

/** Sees a call before the client runs it; the chain holds the interceptors still to run. */
interface Interceptor {
    fun intercept(chain: Chain): HttpResponse?

    interface Chain
}
