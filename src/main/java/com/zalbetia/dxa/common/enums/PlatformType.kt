/*
 * Platform kinds, from plain Android to Flutter and React Native, with no stored strings.
 */
package com.zalbetia.dxa.common.enums

enum class PlatformType { ANDROID, FLUTTER, REACT_NATIVE }
