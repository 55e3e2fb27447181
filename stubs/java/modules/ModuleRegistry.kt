// Stand-in for the marketing SDK core's module registry (not served): keeps the modules that registered.
package modules

object ModuleRegistry {
    private val modules = mutableSetOf<ModuleManager>()

    @Synchronized
    fun registerModule(module: ModuleManager) {
        modules.add(module)
    }
}
