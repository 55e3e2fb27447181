package com.zalbetia.dxa.common.entity

import kotlinx.serialization.json.JsonBuilder

/** The Json the collections are stored with: writes defaults (each type tag `t`), skips unknown keys on reading. */
object JsonSerializerConfiguration : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.encodeDefaults = true
        builder.ignoreUnknownKeys = true
    }
}
