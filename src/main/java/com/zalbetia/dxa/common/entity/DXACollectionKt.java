/*
 * Holds one shared kotlinx.serialization Json instance, built from Json.Default with
 * JsonSerializerConfiguration applied, and returns it from a getter.
 */
package com.zalbetia.dxa.common.entity;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.jetbrains.annotations.NotNull;

public final class DXACollectionKt {
   public static final Json jsonSerializer = JsonKt.Json(Json.Default, JsonSerializerConfiguration.INSTANCE);

   @NotNull
   public static final Json getJsonSerializer() {
      return jsonSerializer;
   }
}
