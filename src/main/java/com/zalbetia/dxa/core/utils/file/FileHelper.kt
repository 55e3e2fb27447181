/*
 * Manages the on-disk layout of recording batches: createBatchFolder makes a folder under the
 * no-backup files directory, createDataFile and createRawFolder fill it, and the remove methods
 * delete folders, images and zips. The encryptor and session key store are used only when writing
 * the data file.
 */
package com.zalbetia.dxa.core.utils.file

import com.zalbetia.dxa.common.internal.models.Session
import com.zalbetia.dxa.core.DXASdkCore
import com.zalbetia.dxa.data.crypto.encryptor.Encryptor
import com.zalbetia.dxa.data.crypto.key.SessionKeyMemoryStore
import java.io.File

/*** FileHelper: Handles file housekeeping ***/
internal class FileHelper constructor(
    private val cryptHelper: Encryptor,
    private val sessionKeyMemoryStore: SessionKeyMemoryStore
) {
    fun createBatchFolder(coreSdk: DXASdkCore, recordingsPathName: String, pathName: String): File {
        // mkdir creates only the last level, so the recordings folder must already exist for the
        // batch folder to be made; its boolean result is not checked, so callers get the File
        // either way.
        val parent = File(coreSdk.appContext.noBackupFilesDir, recordingsPathName)
        val folder = File(parent, pathName)

        if (!folder.exists()) {
            folder.mkdir()
        }

        return folder
    }

    fun createDataFile(
        file: File,
        text: String,
        session: Session,
        accountId: String,
        propertyId: String
    ) {
        // Writes to a file named "data" inside the given folder, replacing any earlier content,
        // encrypted with the key stored for this session id, lead id, account and property.
        File(file, "data").apply {
            writeBytes(
                cryptHelper.encrypt(
                    text.toByteArray(),
                    sessionKeyMemoryStore.get(
                        session.sessionId,
                        session.leadId,
                        accountId,
                        propertyId
                    )
                )
            )
        }
    }

    fun createRawFolder(parent: File): File {
        val folder = File(parent, "raw")

        if (!folder.exists()) {
            folder.mkdir()
        }

        return folder
    }

    /**
     * Kotlin's deleteRecursively returns false if any file or subfolder could not be deleted, even
     * when some of them were.
     */
    fun removeBatchFolder(file: File): Boolean {
        return file.deleteRecursively()
    }

    fun removeImages(imagePaths: List<String>) {
        // Each result of delete is ignored, so paths that are missing or cannot be deleted are
        // skipped without notice.
        imagePaths.forEach { path ->
            File(path).delete()
        }
    }

    fun removeZip(pathName: String) {
        File(pathName).delete()
    }
}
