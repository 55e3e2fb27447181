package com.dortedex.net.payment.models

/** One cross-sell offer of the cross-sell list response. */
class CrossSellItem2
