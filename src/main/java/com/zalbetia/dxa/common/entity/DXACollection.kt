package com.zalbetia.dxa.common.entity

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
open class DXACollection (
    open val id: Long = 0,
    open val o : Long = 0,
    open val t : String = "",
    open val d : Any = ""
) : DXACollectionBase()
