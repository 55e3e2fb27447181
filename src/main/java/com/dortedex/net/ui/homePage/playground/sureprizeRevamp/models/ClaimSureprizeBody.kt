package com.dortedex.net.ui.homePage.playground.sureprizeRevamp.models

/** Body of the Sureprize claim call. */
data class ClaimSureprizeBody(val serviceId: String, val packageType: String)
