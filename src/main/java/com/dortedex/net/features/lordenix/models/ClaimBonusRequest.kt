package com.dortedex.net.features.lordenix.models

/** Body of the bonus claim calls: the service and its type. */
data class ClaimBonusRequest(val serviceId: String, val type: String)
