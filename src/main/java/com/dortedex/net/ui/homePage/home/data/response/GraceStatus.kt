package com.dortedex.net.ui.homePage.home.data.response

/** Whether the subscriber is in the grace period, and the text that explains it. */
data class GraceStatus(val status: String? = null, val information: String? = null)
