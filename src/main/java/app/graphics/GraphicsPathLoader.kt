/*
 * Loads the native androidx.graphics.path library in the companion's init block, when the class is
 * initialized.
 */
package app.graphics

abstract class GraphicsPathLoader {
    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
