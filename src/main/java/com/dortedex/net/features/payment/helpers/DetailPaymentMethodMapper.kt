package com.dortedex.net.features.payment.helpers

import payment.model.ZenvaVikValidResponse
import payment.model.ZenvaVikValidUIModel

/** Server replies of the product-detail page as the page uses them: missing texts empty. */
object DetailPaymentMethodMapper {
    fun mapToUiModel(data: ZenvaVikValidResponse?): ZenvaVikValidUIModel =
        ZenvaVikValidUIModel(username = data?.username.orEmpty(), validationToken = data?.validationToken.orEmpty())
}
