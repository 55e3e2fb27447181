/*
 * Keeps the generic list type at runtime so Gson can build a typed voucher list.
 */
package com.dortedex.net.ui.homePage.voucherku.viewModel

import com.dortedex.net.ui.homePage.voucherku.models.ResponseVoucherkuModels
import com.google.gson.reflect.TypeToken

class VoucherkuListTypeToken : TypeToken<List<ResponseVoucherkuModels>>()
