/*
 * Serializable record that carries one error message string.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class AppError(
        val error: String
) : CollectionType()
