/*
 * Holds the ".zip" extension string as a private constant.
 */
package com.zalbetia.dxa.core.batch;

import org.jetbrains.annotations.NotNull;

public final class BatchDataCleanerKt {
   @NotNull
   private static final String ZIP_FILE_EXTENSION = ".zip";
}
