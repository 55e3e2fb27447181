package com.dortedex.net.features.home.models

/** A favourite-menu section entry: its label, the key its tap reports, and an icon URL. */
data class SectionLabel(val text: String? = null, val key: String? = null, val icon: String? = null)
