/*
 * Ranks five image quality steps from 0 to 4, each paired with a quality percentage.
 */
package com.zalbetia.dxa.common.internal.models

abstract class ImageQualityLevel(val level: Int, val qualityPercent: Int) {
    object Ultra : ImageQualityLevel(4, 100)
    object High : ImageQualityLevel(3, 75)
    object Average : ImageQualityLevel(2, 50)
    object Low : ImageQualityLevel(1, 25)
    /**
     * Rank 0 keeps 10 percent instead of following the 25-per-rank step.
     */
    object Poor : ImageQualityLevel(0, 10)
}
