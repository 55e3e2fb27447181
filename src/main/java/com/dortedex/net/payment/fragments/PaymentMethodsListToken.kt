/*
 * Gson type token that keeps the List<Payment> element type at runtime.
 */
package com.dortedex.net.payment.fragments

import com.dortedex.net.payment.models.Payment
import com.google.gson.reflect.TypeToken

class PaymentMethodsListToken internal constructor() : TypeToken<List<Payment>>()
