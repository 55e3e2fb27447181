package com.dortedex.net.features.payment.helpers

import com.dortedex.net.payment.models.DataInquiryPayMethod

/** The gifting inquiry as the page uses it: the numbers never null, the admin fee zero when absent. */
object InquiryUiMapper {
    fun mapToUiModel(data: DataInquiryPayMethod?): DataInquiryPayMethod = DataInquiryPayMethod(
        msisdn = data?.msisdn.orEmpty(),
        sendTo = data?.sendTo.orEmpty(),
        isGift = data?.isGift ?: false,
        adminFee = data?.adminFee ?: 0,
        product = data?.product,
        formatted = data?.formatted,
        translated = data?.translated
    )
}
