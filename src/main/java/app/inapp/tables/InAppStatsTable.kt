package app.inapp.tables

// Column order matches the positions InAppMarshaller.readStat reads.
object InAppStatsTable {
    val projection = arrayOf("_id", "timestamp", "request_id", "payload")
}
