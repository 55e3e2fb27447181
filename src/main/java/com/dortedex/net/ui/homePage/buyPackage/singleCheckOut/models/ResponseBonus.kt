package com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models

import byopmodels.UpsellPackage

/** The bonus packages offered for a cart of more than one item. */
data class ResponseBonus(val packages: List<UpsellPackage> = emptyList())
