/*
 * Abstract serializable base for the collected entity types; it declares no members.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
abstract class CollectionType()
