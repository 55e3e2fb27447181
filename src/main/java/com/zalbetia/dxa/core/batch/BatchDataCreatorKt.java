/*
 * Private constants: image extension "webp", written without a leading dot, and folder name
 * "batches".
 */
package com.zalbetia.dxa.core.batch;

import org.jetbrains.annotations.NotNull;

public final class BatchDataCreatorKt {
   @NotNull
   private static final String IMAGES_FILE_EXTENSION = "webp";

   @NotNull
   private static final String SESSION_BATCHES_FOLDER = "batches";
}
