/*
 * One entry of the level list parsed from the profile-section JSON; only level and isClicked can
 * change after construction.
 */
package com.dortedex.net.ui.homePage.newProfileSection.models

import java.io.Serializable

data class LevelItem(
    var level: String,
    val icon: String,
    val subtitle: String,
    val note: String,
    val nextDate: String,
    val join_date: String,
    val isCurrentLevel: String,
    val duration: Int,
    val list: List<LevelList>,
    var isClicked: Boolean = false
) : Serializable
