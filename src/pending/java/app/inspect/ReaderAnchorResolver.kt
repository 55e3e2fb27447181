package app.inspect

import androidx.compose.runtime.SlotReader
import runtime.GroupInfo
import runtime.SlotAnchor

/**
 * Anchor index and group resolution backed by a slot reader.
 */
class ReaderAnchorResolver(
    private val reader: SlotReader,
) : SlotAnchorResolver() {
    /**
     * Both lookups first convert the anchor with reader.z().c, then query using that converted
     * value.
     */
    override fun anchorIndex(anchor: SlotAnchor): Int =
        this.reader.D(this.reader.z().c(anchor))

    override fun anchorGroup(anchor: SlotAnchor): GroupInfo? =
        this.reader
            .z()
            .F(this.reader.z().c(anchor))
}
