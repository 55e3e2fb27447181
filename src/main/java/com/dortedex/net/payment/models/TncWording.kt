/*
 * Groups a clickable terms phrase with its id and detail, Java-Serializable.
 */
package com.dortedex.net.payment.models

import java.io.Serializable

data class TncWording(
    val wordForClick : String,
    val idWord : String,
    val wordDetail : String
) : Serializable
