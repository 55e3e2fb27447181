package com.dortedex.net.models.profile

/** What the back end says about a newer version when the app must update first. */
class UpdateInfo(val message: String = "")
