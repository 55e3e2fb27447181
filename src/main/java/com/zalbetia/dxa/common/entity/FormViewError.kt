/*
 * Serializable CollectionType record holding a nullable h plus offset and er, both defaulting to
 * zero.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class FormViewError(
    var h: String? = null,
    var offset: Int = 0,
    var er: Int = 0
) : CollectionType()
