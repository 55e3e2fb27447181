package com.zalbetia.dxa.core.screen

/** A screen's primary key, as the screen stores use it. */
typealias ScreenId = Long
