/*
 * A two-value form tracking setting that, unlike most neighbouring enums, stores no string.
 */
package com.zalbetia.dxa.common.enums

enum class FormTrackingType { ALL, NONE }
