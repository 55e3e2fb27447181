package com.dortedex.net.utils

import android.content.Context

/** The screen a request of the older screens is made from. */
class RequestContext(val context: Context)
