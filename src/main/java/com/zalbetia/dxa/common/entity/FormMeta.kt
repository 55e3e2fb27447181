/*
 * A serializable data class extending CollectionType; every property has a default, so decoding
 * accepts input that omits any of them.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

/**
 * ht defaults to 1 rather than 0; cs and i are val, so they are fixed once constructed.
 */
@Serializable
data class FormMeta(var h: String? = null,
                    val cs: Int = 0,
                    var ht: Int = 1,
                    val i: Int = 0,
                    var n: String? = null,
                    var s: String? = null,
                    var e: MutableList<FormElement>? = null): CollectionType()
