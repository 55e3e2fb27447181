/*
 * Builds the URI root and the REST request for SDK calls. requestBuilder sets the app id header
 * and the encryption key, then attaches the request handlers as interceptors.
 */
package app.utils

import android.net.Uri
import app.interceptor.Interceptor
import app.model.NetworkDataEncryptionKey
import app.rest.RestRequestBuilder
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.RequestType

// The SDK's base host is a local placeholder: this build has no MoEngage data centre.
object NetworkRequestFactory {

    fun baseUriBuilder(sdkInstance: SdkInstance): Uri.Builder = Uri.Builder().scheme("https").encodedAuthority("localhost")

    fun requestBuilder(
        requestUri: Uri,
        requestType: RequestType,
        instance: SdkInstance,
        requestConfig: NetworkDataEncryptionKey,
        requestHandlers: Map<String, Any>,
        addMetaData: Boolean = false
    ): RestRequestBuilder {
        // The map keys are dropped, and any value that is not an Interceptor is skipped without
        // notice.
        val builder = RestRequestBuilder(requestUri, requestType)
            .addHeader("MOE-APPKEY", instance.instanceMeta.appId)
            .setNetworkDataEncryptionKey(requestConfig)
            .addInterceptors(requestHandlers.values.filterIsInstance<Interceptor>())
        // addMetaData defaults to false, so a caller gets the instance id header only by asking
        // for it.
        if (addMetaData) builder.addHeader("MOE-INSTANCE-ID", instance.instanceMeta.instanceId)
        return builder
    }
}
