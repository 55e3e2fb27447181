/*
 * Lets a module report its own entries as a list of ModuleInfo records.
 */
package core

import model.ModuleInfo

interface BaseModule {
    fun getModuleInfo(): List<ModuleInfo>
}
