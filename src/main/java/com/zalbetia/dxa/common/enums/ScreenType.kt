/*
 * Screen kinds (activity, fragment, composable) plus UNDEFINED, with no stored strings.
 */
package com.zalbetia.dxa.common.enums

enum class ScreenType { ACTIVITY, FRAGMENT, COMPOSABLE, UNDEFINED }
