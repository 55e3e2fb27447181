package com.dortedex.net.features.payment.viewModels

import androidx.lifecycle.ViewModel
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.features.payment.models.PCInfoModel
import javax.inject.Inject

/** The wait page after a payment was sent: what was paid, of which kind, and its status. */
class SyncPaymentViewModel @Inject constructor() : ViewModel() {
    var statusType: String = ""
        private set
    var transactionType: String = ""
        private set
    var data: PCDataModel? = null
        private set

    fun handleExtra(statusType: String, transactionType: String, data: PCDataModel?) {
        this.statusType = statusType
        this.transactionType = transactionType
        this.data = data
    }

    /** The rows of the payment as the confirmation showed them; null without data. */
    fun generateSyncPaymentDetails(): List<PCInfoModel>? = data?.description
}
