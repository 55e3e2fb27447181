package com.dortedex.net.features.axistalk.enum_

/** The reaction whose state matches the key, ignoring case; STATE_EMPTY when none does. */
fun getAxisTalkEnumByKey(key: String?): AxisTalkEnum =
    AxisTalkEnum.values().firstOrNull { it.state.equals(key, ignoreCase = true) } ?: AxisTalkEnum.STATE_EMPTY

@JvmName("axisTalkEnumOf")
fun String?.getAxisTalkEnumByKey(): AxisTalkEnum = getAxisTalkEnumByKey(this)
