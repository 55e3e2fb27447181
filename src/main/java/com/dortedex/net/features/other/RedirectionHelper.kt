package com.dortedex.net.features.other

object RedirectionHelper {

    fun getSchemasDeeplinkByKey(key: String, params: List<QueryParam>?): String {
        // Exact key match; no match gives an empty link.
        val schemas = RedirectionKeyEnum.values().firstOrNull {
            it.key == key
        }?.schemas?.link.orEmpty()

        return if (!params.isNullOrEmpty()) {
            "$schemas?${params.joinToString("&") { "${it.key}=${it.value}" }}"
        } else schemas
    }
}
