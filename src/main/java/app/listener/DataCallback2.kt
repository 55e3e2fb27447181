/*
 * A callback interface that receives sync completion data, which may be null.
 */
package app.listener

import app.cards.data.SyncCompleteData

interface DataCallback2 {
    fun onData(data: SyncCompleteData?)
}
