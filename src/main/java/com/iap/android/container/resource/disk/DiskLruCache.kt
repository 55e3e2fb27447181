/*
 * Entries live in lruEntries, and their byte total lives in size. Writes go to ".tmp" files first.
 * completeEdit renames them over the clean files, updates size from the recorded lengths, lists
 * the entry and trims. get, remove and trimToSize only ever read or delete clean files. Every
 * public method locks the same monitor, so edits, reads and evictions never interleave.
 */
package com.iap.android.container.resource.disk

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * A bounded cache of entries on disk, each holding valueCount files named "key.index". Entries are
 * kept in access order and the least recently used ones are deleted once size passes maxSize. The
 * directory is read back at open, so the cache survives restarts. A null key finds nothing.
 */
class DiskLruCache private constructor(val directory: File, private val valueCount: Int, maxSize: Long) {

    /**
     * Setting a lower limit evicts entries right away, under the lock.
     */
    var maxSize: Long = maxSize
        @Synchronized set(value) {
            field = value
            trimToSize()
        }
    /**
     * Bytes of clean files, changed by the difference in length each time an index is rewritten or
     * removed.
     */
    var size: Long = 0
    /**
     * With access order true, every lookup, including the one in get, moves that entry to the end.
     * So keys.first() is always the least recently used key.
     */
    val lruEntries = LinkedHashMap<String, Entry>(0, 0.75f, true)

    inner class Entry(val key: String) {
        // The last recorded byte size of each index. If a value was 100 bytes and is rewritten at
        // 150, size grows by 50.
        val lengths = LongArray(valueCount)
        fun cleanFile(i: Int) = File(directory, "$key.$i")
        // Writing to a separate file means a half-written value never replaces the clean one.
        fun dirtyFile(i: Int) = File(directory, "$key.$i.tmp")
    }

    inner class Editor(val entry: Entry) {
        var committed = false
        /**
         * Each call opens a new stream over the dirty file. The caller closes it before calling
         * completeEdit.
         */
        fun newOutputStream(index: Int): OutputStream = FileOutputStream(entry.dirtyFile(index))
    }

    class Snapshot(val streams: Array<InputStream>)

    @Synchronized
    fun size(): Long = size

    @Synchronized
    fun edit(key: String?, expectedSequenceNumber: Long): Editor = Editor(lruEntries[requireNotNull(key)] ?: Entry(key))

    @Synchronized
    fun completeEdit(editor: Editor, success: Boolean) {
        val entry = editor.entry
        editor.committed = true
        for (i in 0 until valueCount) {
            val dirty = entry.dirtyFile(i)
            // If the edit failed, or this index was not written, the dirty file is dropped and any
            // clean file is kept. So a partial edit keeps the old values of the indexes it did not
            // write.
            if (!success || !dirty.exists()) {
                dirty.delete()
                continue
            }
            val clean = entry.cleanFile(i)
            // The old clean file is deleted first because File.renameTo may not replace an
            // existing file on every platform.
            clean.delete()
            if (!dirty.renameTo(clean)) throw IOException("cannot write $clean")
            size += clean.length() - entry.lengths[i]
            entry.lengths[i] = clean.length()
        }
        // The entry is listed, or refreshed as most recent, only when all of its indexes have a
        // clean file. With valueCount 2, a new key with only index 0 written stays unlisted.
        if (success && (0 until valueCount).all { entry.cleanFile(it).exists() }) lruEntries[entry.key] = entry
        // This can evict the entry just written if it alone exceeds maxSize.
        trimToSize()
    }

    @Synchronized
    fun get(key: String?): Snapshot? {
        val entry = lruEntries[key] ?: return null
        val opened = ArrayList<InputStream>()
        return try {
            // If any file fails to open, the streams already opened are closed and null is
            // returned. On success the caller owns the snapshot's streams.
            Snapshot(Array(valueCount) { FileInputStream(entry.cleanFile(it)).also { s -> opened.add(s) } })
        } catch (e: IOException) {
            opened.forEach { s -> runCatching { s.close() } }
            null
        }
    }

    @Synchronized
    fun remove(key: String?): Boolean {
        // The recorded lengths are subtracted, not the files' current sizes.
        val entry = lruEntries.remove(key) ?: return false
        for (i in 0 until valueCount) {
            entry.cleanFile(i).delete()
            size -= entry.lengths[i]
        }
        return true
    }

    private fun trimToSize() {
        // Eviction starts at the least recently used key and stops once the map is empty, even if
        // size is still above the limit.
        while (size > maxSize && lruEntries.isNotEmpty()) remove(lruEntries.keys.first())
    }

    companion object {
        /**
         * Files are listed oldest first, so keys enter the map in modification order and the
         * oldest is evicted first. The key is the name before its last dot, so "a.b.0" gives key
         * "a.b". A leftover "k.0.tmp" gives candidate key "k.0", which is dropped because "k.0.0"
         * does not exist.
         */
        fun open(directory: File, appVersion: Int, valueCount: Int, maxSize: Int): DiskLruCache {
            // A zero or negative value throws IllegalArgumentException before anything touches the
            // disk.
            require(maxSize > 0 && valueCount > 0) { "maxSize and valueCount must be positive" }
            directory.mkdirs()
            val cache = DiskLruCache(directory, valueCount, maxSize.toLong())
            // listFiles returns null for an unreadable directory, which here becomes an empty
            // cache.
            val files = directory.listFiles().orEmpty().sortedBy { it.lastModified() }
            files.filter { it.name.endsWith(".tmp") }.forEach { it.delete() }
            for (key in files.map { it.name.substringBeforeLast('.') }.distinct()) {
                val entry = cache.Entry(key)
                if ((0 until valueCount).all { entry.cleanFile(it).exists() }) {
                    for (i in 0 until valueCount) entry.lengths[i] = entry.cleanFile(i).length()
                    cache.size += entry.lengths.sum()
                    cache.lruEntries[key] = entry
                }
            }
            // If the files on disk exceed a lower maxSize, the cache is trimmed before it is
            // returned.
            cache.trimToSize()
            return cache
        }
    }
}
