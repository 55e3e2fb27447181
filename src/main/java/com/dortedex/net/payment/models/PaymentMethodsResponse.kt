/*
 * Two further names for PaymentMethod; all three are the same type.
 */
package com.dortedex.net.payment.models

typealias PaymentMethodsResponse = PaymentMethod
typealias ResponsePaymentMethod = PaymentMethod
