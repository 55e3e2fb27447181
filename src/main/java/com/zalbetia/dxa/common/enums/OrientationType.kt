package com.zalbetia.dxa.common.enums

/** Screen orientation: vertical top-to-bottom, vertical bottom-to-top, horizontal left-to-right, right-to-left. */
enum class OrientationType(val value: String) { VT2B("VT2B"), VB2T("VB2T"), HL2R("HL2R"), HR2L("HR2L") }
