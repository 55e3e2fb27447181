package utils

import com.dortedex.net.ui.homePage.home.models.DataBarQuote

/**
 * The your-package slide's quota warning: compares the share of quota left (in percent) with the
 * two limits from the quota-check config. Level 0 is no warning; [firstLevel] is the milder
 * warning (variant A), the next level the stronger one (variant B).
 */
object QuotaHelper {

    fun parseQuota(value: String): Int = value.filter { it.isDigit() }.toIntOrNull() ?: 0

    fun calculateQuotaLevel(totalCheck: Int, remainCheck: Int, bucket: List<DataBarQuote>?, fallback: DataBarQuote, firstLevel: Int): Int {
        val item = bucket?.firstOrNull() ?: fallback
        if (item.totalQ <= 0) return 0
        val percentLeft = item.remainQ * 100 / item.totalQ
        return when {
            remainCheck > 0 && percentLeft <= remainCheck -> firstLevel + 1
            totalCheck > 0 && percentLeft <= totalCheck -> firstLevel
            else -> 0
        }
    }

    fun variantFor(level: Int): String = when (level) {
        1 -> "A"
        2 -> "B"
        else -> "DEFAULT"
    }
}
