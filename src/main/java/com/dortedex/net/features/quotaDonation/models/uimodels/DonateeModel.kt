/*
 * Parcelable donatee summary made only of string fields, so it can be put in an Intent or Bundle.
 */
package com.dortedex.net.features.quotaDonation.models.uimodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DonateeModel(
    val name: String,
    val id: String,
    val tag : String,
    val desc: String,
    val image : String,
): Parcelable
