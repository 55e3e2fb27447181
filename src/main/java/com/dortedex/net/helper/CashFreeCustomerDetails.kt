package com.dortedex.net.helper

/** The customer details a card payment form was filled with. */
class CashFreeCustomerDetails
