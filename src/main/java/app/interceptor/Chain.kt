/*
 * Gives an interceptor the request in progress, the SDK instance, a fallback response and logging;
 * proceed passes a request onward and returns its response.
 */
package app.interceptor

import app.rest.RequestResponse
import app.rest.ResponseHolder
import com.moengage.core.internal.model.SdkInstance

interface Chain {
    val interceptorRequest: RequestResponse
    val sdkInstance: SdkInstance
    val defaultResponse: ResponseHolder

    fun proceed(request: RequestResponse): ResponseHolder

    fun logError(tag: String, log: String, throwable: Throwable?)

    fun logInfo(tag: String, log: String)
}
