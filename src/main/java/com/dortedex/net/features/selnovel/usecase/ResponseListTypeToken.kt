/*
 * Keeps List<ResponseAxisSantai> as a runtime type so Gson can parse a JSON array into it.
 */
package com.dortedex.net.features.selnovel.usecase

import com.dortedex.net.ui.homePage.axisSantai.models.ResponseAxisSantai
import com.google.gson.reflect.TypeToken

class ResponseListTypeToken :
    TypeToken<List<ResponseAxisSantai>>()
