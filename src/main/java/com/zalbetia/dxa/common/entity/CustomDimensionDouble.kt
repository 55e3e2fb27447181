package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  Represents a custom dimension with a value of type [Double].
 *
 *  CustomDimensionDouble is a concrete implementation of the abstract [CustomDimension] class and stores
 *  a custom property with its value represented as a [Double].
 *
 *  @property name The name of the custom dimension (e.g., "revenue_estimate", "confidence_score").
 *  @property value The value of the custom dimension, which is a [Double] number that contains the property's data.
 *  @property offset The offset of the dimension; not serialized, defaults to 0.
 */
@Serializable
data class CustomDimensionDouble(
    override val name: String,
    @Transient override val offset: Long = 0,
    val value: Double
) : CustomDimension()
