package model

data class ModuleInfo(
    val moduleName: String,
    val version: String,
    val isEnabled: Boolean
)
