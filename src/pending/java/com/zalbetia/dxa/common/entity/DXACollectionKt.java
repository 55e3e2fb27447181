package com.zalbetia.dxa.common.entity;

import json.JsonSerializer;
import json.JsonSerializerFactory;

import org.jetbrains.annotations.NotNull;

public final class DXACollectionKt {
   /**
    * Built once when the class loads; every getJsonSerializer call returns this same instance.
    */
   public static final JsonSerializer jsonSerializer = JsonSerializerFactory.createJsonSerializer(null, JsonSerializerConfiguration.INSTANCE, 1, null);

   @NotNull
   public static final JsonSerializer getJsonSerializer() {
      return jsonSerializer;
   }
}
