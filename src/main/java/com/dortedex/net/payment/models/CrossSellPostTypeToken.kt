/*
 * Captures the List<PaymentPostModel.CrossSellPost> type at runtime so Gson can serialize
 * cross-sell lists.
 */
package com.dortedex.net.payment.models

import com.google.gson.reflect.TypeToken

class CrossSellPostTypeToken: TypeToken<List<PaymentPostModel.CrossSellPost>>()
