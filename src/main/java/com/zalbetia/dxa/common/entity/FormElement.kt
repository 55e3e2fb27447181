package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

/**
 * Represents the facts of a given element
 */
@Serializable
data class FormElement (

    var t: String? = null,

    var ti: String? = null,

    var s: String? = null

) : CollectionType()
