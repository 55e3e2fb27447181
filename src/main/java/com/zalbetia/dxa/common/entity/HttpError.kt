/*
 * Serializable CollectionType record wrapping one required error string, so decoding fails when
 * that field is absent.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class HttpError(
    val error: String
) : CollectionType()
