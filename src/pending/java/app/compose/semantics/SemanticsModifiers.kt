package app.compose.semantics

import S0.q_2
import S0.v_2

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertiesKt

/**
 * The block only calls SemanticsPropertiesKt.R on the properties and sets nothing else.
 */
fun Modifier.applyEmptySemantics(): Modifier =
    q_2.d(this, false, { properties: v_2 -> SemanticsPropertiesKt.R(properties) }, 1, null)
