/*
 * Records a chosen quota as mutable strings that default to empty; Serializable lets newInstance
 * put it in a Bundle.
 */
package com.dortedex.net.ui.ixlaTro.models

import java.io.Serializable

data class QuotaTransferedSelected(
    var soccd: String = "",
    var serviceId: String = "",
    var fee: String = "",
    var quotaTransfer: String = "",
    var quotaName: String = "",
) : Serializable
