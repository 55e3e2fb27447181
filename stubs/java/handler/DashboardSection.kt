// Stand-in for the marketing SDK core's contract of the campaigns-core module handler (not served): it
// reports its module info.
package handler

import model.ModuleInfo

interface DashboardSection {
    fun getModuleInfo(): List<ModuleInfo>
}
