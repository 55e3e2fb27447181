/*
 * Mutable, serializable request settings; HttpClient.execute replaces a null method with GET and a
 * timeout of zero or less with 5000.
 */
package com.iap.android.container.resource.request

import java.io.Serializable
import java.util.LinkedHashMap

class RequestConfig : Serializable {
    var url: String? = null
    var headers: Map<String, String> = LinkedHashMap()
    var method: String? = null
    var data: String? = null
    var timeoutMilliseconds: Int = 0
    var notFollowRedirects: Boolean = false
}
