/*
 * Packs a batch file or folder into a zip and returns that zip file, or null when anything goes
 * wrong.
 */
package com.zalbetia.dxa.core.utils

import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.log.DXALogger
import com.zalbetia.dxa.core.DXASdkCore
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Compresses a batch (a file or a folder) into `<path>.zip` next to it, where the cleaner removes it. */
internal class ZipHelper(private val coreSdk: DXASdkCore, private val configService: ConfigService) {
    fun createZipFile(batchFile: File): File? = try {
        // Opening the stream truncates any zip already at this path, so a repeated call replaces
        // it.
        val zip = File(batchFile.path + ".zip")
        // Walks top-down and keeps only files. A single file becomes one entry under its own name,
        // a folder's files keep their paths relative to it, and empty folders add no entry.
        ZipOutputStream(zip.outputStream().buffered()).use { out ->
            batchFile.walkTopDown().filter { it.isFile }.forEach { file ->
                val name = if (file == batchFile) file.name else file.relativeTo(batchFile).path
                out.putNextEntry(ZipEntry(name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        zip
    } catch (e: Exception) {
        // Any exception is logged with the batch path and becomes a null result.
        DXALogger.default.log("ZipHelper: could not zip ${batchFile.path}: ${e.message}")
        null
    }
}
