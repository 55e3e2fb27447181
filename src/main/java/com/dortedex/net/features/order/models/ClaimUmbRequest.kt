package com.dortedex.net.features.order.models

/** Body of the UMB claim call: the reward's service id and its type. */
class ClaimUmbRequest(val serviceId: String = "", val type: String = "")
