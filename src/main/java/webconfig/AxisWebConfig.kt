package webconfig

/** The "axis_web_config" remote object: the web pages the app opens. */
data class AxisWebConfig(
    val liveChat: String? = null,
    val lordenix: String? = null,
    val lordenixCoin: String? = null
)
