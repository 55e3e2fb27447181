package com.dortedex.net.features.analytics.models

/** Body of the analytics event call. */
class SendEventRequest
