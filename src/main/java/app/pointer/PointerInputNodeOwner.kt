/*
 * A modifier element that exposes the pointer input node it carries.
 */
package app.pointer

import androidx.compose.ui.Modifier

interface PointerInputNodeOwner : Modifier.Element {
    val pointerInputNode: PointerInputNode
}
