// Stand-in for the marketing SDK cards UI's new-update listener (not served): told when an inbox-open sync
// brought updates.
package listeners

fun interface SyncListener {
    fun onSyncComplete()
}
