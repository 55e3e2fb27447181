/*
 * Appends text lines to a per-session log file under the app's no-backup files directory, only
 * after enableFileLogger(true) has been called. Each line goes to
 * dxa.data/<sessionId>_<leadId>/<sessionId>.txt, and the folders and file are created on demand
 * when missing.
 */
package com.zalbetia.dxa.core.log

import android.content.Context
import com.zalbetia.dxa.common.log.FileLogger
import com.zalbetia.dxa.data.datasource.impl.session.SessionMemoryDataSource
import java.io.File

class FileLoggerImpl internal constructor(
  context: Context,
  private val sessionMemoryDataSource: SessionMemoryDataSource
): FileLogger {

  private var isEnabled: Boolean = false
  private val logsFolder = File(context.noBackupFilesDir, "dxa.data")
  private lateinit var file: File

  override fun addLog(text: String) {
    if (!isEnabled) return

    logsFolder.takeIf { !logsFolder.exists() }?.mkdir()
    val sessionId = sessionMemoryDataSource.get().sessionId
    // Lines logged before a session id exists are dropped, not buffered for later.
    if (sessionId.isNotEmpty()) {
      val fileTitle = "$sessionId.txt"

      val folder = File(
        logsFolder,
        "${sessionMemoryDataSource.get().sessionId}_${sessionMemoryDataSource.get().leadId}"
      )
      if (!folder.exists()) {
        folder.mkdir()
      }

      file = File(folder, fileTitle)
      if (!file.exists()) {
        file.createNewFile()
      }
      file.appendText("$text\n")
    }
  }

  override fun enableFileLogger(isEnabled: Boolean) {
    this.isEnabled = isEnabled
  }
}
