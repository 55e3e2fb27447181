package com.dortedex.net.features.order.models

/** Body of the UMB claim call. */
class ClaimUmbRequest
