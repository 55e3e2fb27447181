/*
 * Picks the screen_name argument, else the route, else the numeric destination id.
 */
package com.zalbetia.dxa.common.extensions

import androidx.navigation.NavBackStackEntry

fun NavBackStackEntry.getScreenName(): String =
    arguments?.getString("screen_name") ?: destination.route ?: destination.id.toString()
