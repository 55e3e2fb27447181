package com.zalbetia.dxa.common.entity

import android.view.View
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Represents an error encountered in a field.
 */
@Serializable
data class FieldViewError (

    /**
     * The text description of this error
     */
    var erStr: String = "",
    /**
     * The field header
     */
    var fh: String? = null,
    /**
     * The offset of the error in the field
     */
    var offset: Int = 0,
    var s: String? = null,
    /**
     * The error code
     */
    var er: Int = 0,
    /**
     * Start time, not serialized
     */
    @Transient
    var st: Long = 0,
    /**
     * End time, not serialized
     */
    @Transient
    var et: Long = 0,
    /**
     * View of the field this error is in, not serialized
     */
    @Transient
    var view: View? = null

) : CollectionType()
