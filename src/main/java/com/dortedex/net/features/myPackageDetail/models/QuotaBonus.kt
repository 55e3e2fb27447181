/*
 * UI model for one bonus quota: its name, information text and icon.
 */
package com.dortedex.net.features.myPackageDetail.models

data class QuotaBonus(val name: String, val information: String, val icon: String)
