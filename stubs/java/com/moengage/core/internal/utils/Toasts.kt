// Stand-in for the top-level showToast of MoEngage's com.moengage.core.internal.utils (not served).
package com.moengage.core.internal.utils

import android.content.Context

fun showToast(context: Context, message: String?) = CoreUtils.showToast(context, message)
