package com.dortedex.net.data

/** A request's current [status] with the text to show for it. */
data class Resource(val status: ResourceStatus, val message: String = "")
