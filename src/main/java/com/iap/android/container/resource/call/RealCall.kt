/*
 * Binds a client, a request and an interceptor list into a Call that can only be created through
 * Factory.newCall. With an empty list, execute calls HttpClient directly. Otherwise it returns
 * whatever the first interceptor produces.
 */
package com.iap.android.container.resource.call

import com.iap.android.container.resource.http.model.HttpResponse
import com.iap.android.container.resource.request.RequestConfig

class RealCall private constructor(private val httpClient: HttpClient,val request: RequestConfig,private val interceptors: List<Interceptor>) : Call {
    companion object Factory {
        fun newCall(
            httpClient: HttpClient,
            request: RequestConfig,
            interceptors: List<Interceptor>
        ): Call {
            return RealCall(httpClient, request, interceptors)
        }
    }

    override fun execute(): HttpResponse? {
        return if (interceptors.size <= 0) {
            httpClient.execute(this)
        } else {
            // The index starts at 1 because interceptors[0] is invoked here. This method itself
            // never calls httpClient when interceptors exist.
            val chain = InterceptorChain(interceptors, 1, request, this)
            interceptors[0].intercept(chain)
        }
    }


}
