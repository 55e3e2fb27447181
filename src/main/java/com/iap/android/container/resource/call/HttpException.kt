package com.iap.android.container.resource.call

/** Thrown by HttpClient when a request cannot be sent or its answer cannot be read. */
class HttpException(message: String) : Exception(message)
