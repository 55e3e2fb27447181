// Stand-in for the MoEngage core's account meta helper (MoEngage SDK, not served): the app id of an instance.
package com.moengage.core.internal.utils

import account.AccountMeta
import com.moengage.core.internal.model.SdkInstance

fun getMetaData(sdkInstance: SdkInstance): AccountMeta = CoreUtils.getAccountMeta(sdkInstance)
