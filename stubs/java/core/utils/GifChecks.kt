// Stand-in for the marketing SDK core's GIF check extension (not served).
package core.utils

import com.moengage.core.internal.utils.CoreUtils

fun String.isGif(): Boolean = CoreUtils.isGif(this)
