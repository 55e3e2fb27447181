/*
 * Gson type token so the List<PackageItem> element type survives erasure.
 */
package com.dortedex.net.payment.fragments

import com.google.gson.reflect.TypeToken
import byopmodels.PackageItem

class PaymentReceiptListToken internal constructor() : TypeToken<List<PackageItem>>()
