/*
 * Pairs a TextSize resource id with a Spacing resource id for each button size; ButtonCV.applySize
 * reads both.
 */
package com.dortedex.core.enums

enum class ButtonSize(val textSize: Int, val buttonHeight: Int) {
    SMALL(TextSize.x11.value, Spacing.x24.value),
    MEDIUM(TextSize.x12.value, Spacing.x32.value),
    DEFAULT(TextSize.x14.value, Spacing.x36.value),
}
