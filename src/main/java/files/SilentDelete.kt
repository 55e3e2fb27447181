package files

import java.io.File

/** Deletes the file, ignoring a failure (the file stays). */
fun File.silentDelete() {
    runCatching { delete() }
}
