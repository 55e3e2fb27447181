package com.dortedex.net.features.payment.helpers

import com.dortedex.net.features.payment.models.FeeFormattedModel
import com.dortedex.net.features.payment.models.ServiceFeeModel
import payment.model.ServiceFeeResponse

object ServiceFeeMapper {
    /** One row of the service-fee table; a missing bound or fee is 0. */
    fun toModels(data: ServiceFeeResponse): ServiceFeeModel = ServiceFeeModel(
        feeDescription = data.description.orEmpty(),
        max = data.maxAmount ?: 0,
        min = data.minAmount ?: 0,
        fee = data.fee ?: 0,
        feeFormatted = FeeFormattedModel(data.formatted?.formattedFee.orEmpty())
    )
}
