/*
 * Four non-null strings for one bonus product; equality compares all four.
 */
package com.dortedex.net.features.lordenix.dashboard.models

data class BonusProductModel(
    val icon: String,
    val name: String,
    val title: String,
    val validity: String,
)
