// Stand-in for the marketing SDK cards core's sync-complete listener (kept under its shortened name Nc.a_2, not
// served): MoECardHelper answers it once a card sync ends, with null when there is nothing synced.
package Nc

import app.cards.data.SyncCompleteData

fun interface a_2 {
    fun a(data: SyncCompleteData?)
}
