/*
 * Constructs a new SmsBroadCastRecieverNew on each invoke; this object keeps no reference to it.
 */
package com.dortedex.net.payment.viewmodel

import com.dortedex.net.ui.splashLogin.viewModel.SmsBroadCastRecieverNew
import kotlin.jvm.functions.Function0

internal object SmsBroadcastReceiverFactory : Function0<SmsBroadCastRecieverNew> {
    override fun invoke() = SmsBroadCastRecieverNew()
}
