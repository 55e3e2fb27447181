package app.model2

// Maintenance Home InApp Update model

data class MaintenanceInAppUpdateHomeModel(
    val flexible_update : Boolean,
    val immediate_update : Boolean
)
