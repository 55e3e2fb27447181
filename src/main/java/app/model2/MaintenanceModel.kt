package app.model2

// Maintenance Model
data class MaintenanceModel (
    val maintenance : Boolean,
    val title : String,
    val description : String
)
