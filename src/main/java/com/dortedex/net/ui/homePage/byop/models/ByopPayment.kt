package com.dortedex.net.ui.homePage.byop.models

/** The build-your-own package being paid for: the type of package it came from and its description. */
data class ByopPayment(val fromPackageType: String = "", val desc: String = "")
