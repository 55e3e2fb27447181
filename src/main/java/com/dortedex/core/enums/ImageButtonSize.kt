/*
 * Pairs each image button size with Spacing values for the icon and for the surrounding button.
 */
package com.dortedex.core.enums

enum class ImageButtonSize(val type: String, val iconSize: Int, val buttonSize: Int) {
    Small("small",Spacing.x16.value,Spacing.x24.value),
    Medium("medium",Spacing.x22.value,Spacing.x28.value),
    Large("large",Spacing.x28.value,Spacing.x48.value)
}
