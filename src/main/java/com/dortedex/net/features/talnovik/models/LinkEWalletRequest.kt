package com.dortedex.net.features.talnovik.models

/** Body of the e-wallet link call: the number to link. */
data class LinkEWalletRequest(val msisdn: String)
