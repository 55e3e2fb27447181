/*
 * Holds two private string constants naming the raw and data path segments.
 */
package com.zalbetia.dxa.core.utils.file;

import org.jetbrains.annotations.NotNull;

public final class FileHelperKt {
   @NotNull
   private static final String RAW_PATH_NAME = "raw";
   @NotNull
   private static final String DATA_PATH_NAME = "data";
}
