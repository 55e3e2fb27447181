/*
 * Captures the generic type List<CrossSellItem2> so Gson can parse the list despite type erasure.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.payment.models.CrossSellItem2
import com.google.gson.reflect.TypeToken

class CrossSellListTypeToken: TypeToken<List<CrossSellItem2>>()
