/*
 * Empty sealed serializable root, so kotlinx.serialization handles its subclasses polymorphically.
 */
package com.zalbetia.dxa.common.entity

import kotlinx.serialization.Serializable

@Serializable
sealed class DXACollectionBase
