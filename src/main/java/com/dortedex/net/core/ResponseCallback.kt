package com.dortedex.net.core

/** The payment and AIGO use cases' name for [ApiCallback]: parsed data, or a message with its status. */
typealias ResponseCallback<T> = ApiCallback<T>
