/*
 * Carries the interceptor list, the next index and the call through one pass.
 */
package com.iap.android.container.resource.call

import com.iap.android.container.resource.request.RequestConfig

class InterceptorChain(
    val interceptors: List<Interceptor>,
    val index: Int,
    request: RequestConfig?,
    val call: Call
) : Interceptor.Chain {

}
