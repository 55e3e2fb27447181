package com.dortedex.net.models

/** The application-wide configuration that [com.dortedex.net.AxisApplication] holds. */
interface AppConfig
