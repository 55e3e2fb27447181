package app.inapp.tables

// Column order matches the positions InAppMarshaller.readCampaign reads.
object InAppV3Table {
    val projection = arrayOf(
        "_id", "campaign_id", "type", "status", "state", "priority", "last_updated_time",
        "template_type", "deletion_time", "last_received_time", "campaign_meta"
    )
}
