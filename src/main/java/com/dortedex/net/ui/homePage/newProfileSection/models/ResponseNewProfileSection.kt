/*
 * Top-level shape Gson builds from the profile-section JSON, holding the rank and level lists.
 */
package com.dortedex.net.ui.homePage.newProfileSection.models

import java.io.Serializable

data class ResponseNewProfileSection(
    val rank: List<RankItem>,
    val level: List<LevelItem>
) : Serializable
