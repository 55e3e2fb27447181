package com.dortedex.net.features.byop.confirmation.models

/** Body of the BYOP transaction call. */
class ByopTrxRequest
