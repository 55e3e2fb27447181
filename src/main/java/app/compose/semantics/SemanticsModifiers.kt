package app.compose.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

/**
 * The block only calls invisibleToUser on the properties and sets nothing else.
 */
fun Modifier.applyEmptySemantics(): Modifier =
    semantics { invisibleToUser() }
