/*
 * Wraps the list of package balance entries returned as one serializable response.
 */
package com.dortedex.net.ui.homePage.reload.models

import java.io.Serializable

data class ResponsePackageBalance (
	val package_balance : List<PackageBalance>
) : Serializable
