/*
 * Holds one level's texts, URL, status flag, claim date, type, package limit and packages. The
 * class is Serializable, and so is each Packages entry it holds.
 */
package com.dortedex.net.ui.homePage.newProfileSection.models

import java.io.Serializable

data class LevelList(
    val title: String,
    val subtitle: String,
    val url: String,
    val status: Boolean,
    val claim_date: String,
    val packages: List<Packages>,
    val type: String,
    val limitPaket: String
): Serializable
