package com.dortedex.net.features.order.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.order.OrderStatusResponse
import app.order.OrderSummaryModel
import com.dortedex.net.core.ApiCallback
import com.dortedex.net.features.order.enums.OrderStatusEnum
import com.dortedex.net.features.order.enums.TrxStatusEnum
import com.dortedex.net.features.order.services.OrderApiService
import com.dortedex.net.features.order.useCases.OrderUseCase
import com.dortedex.net.features.payment.helpers.TransactionType
import com.dortedex.net.features.payment.models.PCDataModel
import com.dortedex.net.helper.SharedPreferencesHelper
import com.dortedex.net.helper.Utils
import javax.inject.Inject

/** Loads an order's status for the receipt, or builds it from a locally finished transaction. */
class OrderViewModel(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var prefs: SharedPreferencesHelper

    @Inject
    lateinit var service: OrderApiService

    val orderStatusView = MutableLiveData<OrderStatusEnum?>()
    val errorOrderStatus = MutableLiveData<Pair<Int, String>?>()
    val orderStatusResponse = MutableLiveData<OrderStatusResponse?>()

    init {
        if (!this::prefs.isInitialized) prefs = SharedPreferencesHelper(app)
        if (!this::service.isInitialized) service = OrderApiService()
    }

    private val useCase by lazy { OrderUseCase(service) }

    fun getOrderStatus(id: String) {
        useCase.orderStatus(
            viewModelScope,
            Utils.getAppVersionName(getApplication()),
            prefs.getConstaL3Value().orEmpty(),
            id,
            object : ApiCallback<OrderStatusResponse> {
                override fun onSuccess(data: OrderStatusResponse?) = postStatus(data)

                override fun onError(message: String?, errorCode: Int) {
                    errorOrderStatus.postValue(errorCode to message.orEmpty())
                    orderStatusView.postValue(null)
                }
            }
        )
    }

    /** A receipt for a transaction the app finished itself (AIGO, transfers...) has no order id. */
    fun generateOrderStatusResponseData(type: String, status: String, data: PCDataModel) {
        postStatus(
            OrderStatusResponse(
                status = status,
                trxStatus = status,
                serviceType = type,
                // The description's rows go in the summary, each value under its label; the receipt has no notices to add.
                informations = arrayListOf(),
                summary = data.description.mapTo(arrayListOf()) { OrderSummaryModel(name = it.title, value = it.value) }
            )
        )
    }

    /** Locally built receipts are tracked by the screens that finished them. */
    fun isSkippedTracker(serviceType: String): Boolean =
        TransactionType.values().any { it.type.equals(serviceType, ignoreCase = true) }

    private fun postStatus(data: OrderStatusResponse?) {
        val key = data?.trxStatus ?: data?.status
        val status = OrderStatusEnum.values().find { it.key.equals(key, ignoreCase = true) }
            ?: TrxStatusEnum.values().find { it.key.equals(key, ignoreCase = true) }?.let { OrderStatusEnum.valueOf(it.name) }
        orderStatusResponse.postValue(data)
        orderStatusView.postValue(status)
    }

    /** The payment the multipayment confirmation screen waits for. */
    var mpConfirmData: com.dortedex.net.features.payment.models.MPConfirmModel? = null
}
