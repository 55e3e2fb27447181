// Stand-in for the marketing SDK core's class availability check (not served): whether every named class
// can be loaded.
package utils

class ClassAvailabilityChecker {
    fun areClassesAvailable(classNames: Array<String>): Boolean = classNames.all {
        try {
            Class.forName(it)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
