/*
 * Network kinds; NetworkStack reports ethernet as WIFI and everything else unrecognized as NONE.
 */
package com.zalbetia.dxa.common.enums

enum class ConnectivityType(val value: String) { WIFI("wifi"), MOBILE("mobile"), NONE("none") }
