package com.dortedex.net.data

import com.dortedex.net.models.profile.UpdateInfo

/** A request's current [status] with the text to show for it, its result [data] and, when an update is needed, [updateInfo]; [code] is the back end's status code, when it gave one. */
data class Resource(val status: ResourceStatus, val message: String = "", val data: Any? = null, val updateInfo: UpdateInfo? = null, val code: Int = 0)
