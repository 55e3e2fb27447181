package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  Represents a custom dimension with a value of type [Int].
 *
 *  CustomDimensionInt is a concrete implementation of the abstract [CustomDimension] class and stores
 *  a custom property with its value represented as an [Int].
 *
 *  @property name The name of the custom dimension (e.g., "age_group", "priority_level").
 *  @property value The value of the custom dimension, which is an [Int] number that contains the property's data.
 *  @property offset The offset of the dimension; not serialized, defaults to 0.
 */
@Serializable
data class CustomDimensionInt(
    override val name: String,
    @Transient override val offset: Long = 0,
    val value: Int
) : CustomDimension()
