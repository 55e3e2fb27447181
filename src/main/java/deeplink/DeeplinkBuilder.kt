package deeplink

import com.dortedex.net.features.other.QueryParam
import com.dortedex.net.features.other.RedirectionKeyEnum

object DeeplinkBuilder {

    fun getSchemasDeeplinkByKey(key: String, actionParam: List<QueryParam>?): String {
        // The enum entry whose key equals the given key wins; no match gives "".
        val valueRaw = RedirectionKeyEnum.values().firstOrNull { it.key == key }?.schemas?.link
        val value = valueRaw ?: ""

        // Params a=1 and b=2 give "link?a=1&b=2".
        return if (actionParam.isNullOrEmpty().not()) {
            "$value?${actionParam!!.joinToString("&") { "${it.key}=${it.value}" }}"
        } else {
            value
        }
    }
}
