package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  A concrete implementation of [DXACollectionBase] representing a basic collection.
 *
 *  Its properties are open so that subclasses can override them.
 *
 *  @property id The identifier of the collection (default is 0).
 *  @property o A long value of the collection (default is 0).
 *  @property t A string value of the collection (default is an empty string).
 *  @property d The data contained within the collection. By default, it is an empty string.
 *
 *  @see DXACollectionBase for the base class definition.
 */
@Serializable
open class DXACollection (
    @Transient open val id: Long = 0,
    @Transient open val o : Long = 0,
    @Transient open val t : String = "",
    @Transient open val d : Any = ""
) : DXACollectionBase()
