/*
 * Deletes leftover storage from the app's private data area. It walks the parent of filesDir to a
 * depth of four. Any entry whose path contains one of a fixed list of names is removed. Entries
 * inside the configured recordings folder under noBackupFilesDir are removed once their last
 * change is older than the configured time to live. Every visited entry and every deletion result
 * is logged, and a failed deletion is logged and skipped rather than thrown.
 */
package com.zalbetia.dxa.data.service

import android.content.Context
import com.zalbetia.dxa.common.config.ConfigService
import com.zalbetia.dxa.common.log.DXALogger
import java.io.File

internal class DataIntegrityServiceImpl(
  private val context: Context,
  private val configService: ConfigService,
) : DataIntegrityService {

  override suspend fun cleanJunkFiles() {
    val appDirectory = context.filesDir.parentFile
    val dxaRecordingsDir =
      File(context.noBackupFilesDir, configService.getCurrentConfig().recordingsPath)

    if (appDirectory != null) {
      appDirectory.walk()
        .maxDepth(MAX_FILES_WALK_DEPTH).forEach {
          DXALogger.default.log("🛠Checking file: ${it.path}")
          val isDeprecatedFile = it.isDeprecated()
          // The trailing slash keeps the recordings directory itself and a sibling such as
          // "recordings2" out of the match, so only entries inside it count.
          val isInRecordingsPath = it.path.startsWith("${dxaRecordingsDir.path}/")
          // Deprecated files are always removed; other files only once expired inside the recordings directory
          val shouldBeDeleted = isDeprecatedFile || it.isOverTtl() && isInRecordingsPath
          if (shouldBeDeleted) {
            // deleteRecursively also removes a folder's contents; false means some part of it was
            // left behind.
            if (it.deleteRecursively()) {
              DXALogger.default.log("🧹-> deleted file ${it.path}")
            } else {
              DXALogger.default.log("🧹-> failed to delete file ${it.path}")
            }
          }
        }
    }
  }

  /**
   * A plain substring test on the full path, so "files/recordings" matches every entry under the
   * app's files/recordings folder as well as that folder.
   */
  private fun File.isDeprecated(): Boolean = deprecatedFileNames.any { this.path.contains(it) }
  private fun File.isOverTtl(): Boolean {
    try {
      // Example: last modified at 1,000 ms with a TTL of 500 gives 1,500, so the entry counts as
      // expired once the clock passes 1,500.
      return this.lastModified() + configService.getCurrentConfig().maxFilesTimeToLiveMillis <
        System.currentTimeMillis()
    } catch (securityException: SecurityException) {
      DXALogger.default.log("🧹-> failed to check file ${this.path} over TTL:" +
        " ${securityException.message}")
      // An entry whose timestamp cannot be read counts as not expired and is kept.
      return false
    }
  }

  private companion object {
    const val MAX_FILES_WALK_DEPTH = 4
    val deprecatedFileNames = listOf(
      "dxa_android.realm",
      "decibel.realm",
      "dxa_sdk_android.realm",
      "dxa_encrypted.realm",
      "dxa_sdk_db.realm",
      "dxa_sdk_db.realm.lock",
      "dxa_sdk_db.realm.note",
      "dxa_sdk_db.realm.management",
      "dxa_sdk_db_3.realm",
      "dxa_sdk_db_3.realm.lock",
      "dxa_sdk_db_3.realm.note",
      "dxa_sdk_db_3.realm.management",
      "dxa_sdk_prefs_3",
      "REALM_KEY.xml",
      "dxa_prefs.xml",
      "ENCRYPTED_PREFS_REALM_KEY.xml",
      "DXA_PREFS_REALM_KEY.xml",
      "PREFS_REALM_KEY.xml",
      "MyPrefs.xml",
      "files/recordings"
    )
  }
}
