/*
 * File helpers: a recursive emptying of a directory, and a close that swallows only checked
 * failures.
 */
package com.iap.android.container.resource.disk;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    /** Deletes everything inside {@code dir}, keeping the directory itself. */
    public static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) throw new IOException("not a readable directory: " + dir);
        for (File file : files) {
            // A subdirectory is emptied first because File.delete fails on a directory that is not
            // empty.
            if (file.isDirectory()) deleteContents(file);
            // The first failure stops the walk and leaves the remaining files in place.
            if (!file.delete()) throw new IOException("failed to delete file: " + file);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // A null closeable is a no-op.
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
            // closing failed; nothing left to do
        }
    }
}
