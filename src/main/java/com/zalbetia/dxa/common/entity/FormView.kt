/*
 * A serializable CollectionType subclass; all four properties have defaults, and only offset is
 * immutable.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
data class FormView(var h: String?=null,
                    val offset:Int=0,
                    var su:Int=0,
                    var igEr:Int=0):
        CollectionType()
