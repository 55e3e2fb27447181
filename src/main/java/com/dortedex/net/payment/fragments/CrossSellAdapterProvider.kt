/*
 * Each call returns a new CrossSellAdapter over an empty mutable list.
 */
package com.dortedex.net.payment.fragments

import adapters.CrossSellAdapter

object CrossSellAdapterProvider : () -> CrossSellAdapter {
    override fun invoke(): CrossSellAdapter {
        return adapters.CrossSellAdapter(mutableListOf())
    }
}
