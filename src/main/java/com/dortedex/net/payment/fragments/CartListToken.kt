/*
 * Gson type token that captures List<Cart> for deserializing generic lists.
 */
package com.dortedex.net.payment.fragments

import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart
import com.google.gson.reflect.TypeToken

class CartListToken internal constructor() : TypeToken<List<Cart>>()
