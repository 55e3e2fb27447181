/*
 * Parcelable auto repurchase state: whether it is shown, whether it is active, and its soccd.
 */
package com.dortedex.net.features.autorepurchase.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutoRepurchaseModel(val isShowAutoRepurchase: Boolean, val isAutoRepurchaseActive: Boolean, val soccd: String) : Parcelable
