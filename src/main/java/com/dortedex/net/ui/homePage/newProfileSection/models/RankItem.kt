/*
 * A title and icon pair; title is a var, so it can be reassigned after creation.
 */
package com.dortedex.net.ui.homePage.newProfileSection.models

import java.io.Serializable

data class RankItem(
    var title: String,
    val icon: String,
) : Serializable
