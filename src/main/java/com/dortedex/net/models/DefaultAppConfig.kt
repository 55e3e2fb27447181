package com.dortedex.net.models

/** The configuration of a normal start. */
class DefaultAppConfig : AppConfig
