package com.dortedex.net.features.other

object RedirectionHelper {

    fun getSchemasDeeplinkByKey(key: String, params: List<QueryParam>?): String {
        // Substring match where the first declared entry wins; no match gives an empty link.
        val schemas = RedirectionKeyEnum.values().firstOrNull {
            it.key.contains(key)
        }?.schemas?.link.orEmpty()

        return if (!params.isNullOrEmpty()) {
            "$schemas?${params.joinToString("&") { "${it.key}=${it.value}" }}"
        } else schemas
    }
}
