package maintenance

/** The remote-config value "app_maintenance": whether the whole app is under maintenance. */
class MaintenanceConfig(val maintenance: Boolean? = null)
