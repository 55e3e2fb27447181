package com.dortedex.net.features.registrations.helpers.others

import androidx.annotation.DrawableRes

/** One document the user needs at hand before registering. */
data class RegisDocumentItem(@DrawableRes val icon: Int, val title: String)
