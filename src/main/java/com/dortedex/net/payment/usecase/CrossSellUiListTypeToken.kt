/*
 * Type token for List<CrossSellItem2>, used by the UI flow's Gson parse.
 */
package com.dortedex.net.payment.usecase

import com.dortedex.net.payment.models.CrossSellItem2
import com.google.gson.reflect.TypeToken

class CrossSellUiListTypeToken : TypeToken<List<CrossSellItem2>>()
