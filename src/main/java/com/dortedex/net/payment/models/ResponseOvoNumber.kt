/*
 * A single OVO number string, with Parcelable code generated by Parcelize.
 */
package com.dortedex.net.payment.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseOvoNumber(
    val ovo_number: String
) : Parcelable
