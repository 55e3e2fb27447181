package com.dortedex.net.features.payment.models

/** Body of the create-order transaction call. */
class CreateOrderTrxRequest
