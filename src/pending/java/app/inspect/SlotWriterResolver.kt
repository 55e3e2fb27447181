package app.inspect

import androidx.compose.runtime.SlotWriter
import runtime.GroupInfo
import runtime.SlotAnchor

/**
 * Anchor index and group resolution backed by a slot writer.
 */
class SlotWriterResolver(
    private val writer: SlotWriter,
) : SlotAnchorResolver() {
    /**
     * As in the reader variant, each lookup first converts the anchor with writer.C.
     */
    override fun anchorIndex(anchor: SlotAnchor): Int = this.writer.i0(this.writer.C(anchor))

    override fun anchorGroup(anchor: SlotAnchor): GroupInfo? = this.writer.g1(this.writer.C(anchor))
}
