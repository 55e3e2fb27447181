package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  Represents a custom dimension with a value of type [String].
 *
 *  CustomDimensionString is a concrete implementation of the abstract [CustomDimension] class and stores
 *  a custom property with its value represented as a [String].
 *
 *  @property name The name of the custom dimension (e.g., "user_type", "device_id").
 *  @property value The value of the custom dimension, which is a [String] that contains the property data.
 *  @property offset The offset of the dimension; not serialized, defaults to 0.
 */
@Serializable
data class CustomDimensionString(
    override val name: String,
    @Transient override val offset: Long = 0,
    val value: String
) : CustomDimension()
