// Stand-in for the marketing SDK core's module info (not served): a bundled module's name, version and
// whether it is enabled.
package model

class ModuleInfo(val module: String, val version: String, val isEnabled: Boolean = true) {
    override fun toString(): String = "ModuleInfo(module='$module', version='$version', isEnabled=$isEnabled)"
}
