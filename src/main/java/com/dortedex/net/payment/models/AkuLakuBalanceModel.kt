package com.dortedex.net.payment.models

/** Reply to an AkuLaku payment: the reference and where to finish checking out. */
data class AkuLakuBalanceModel(val data: DataAkuLaku? = null)
