/*
 * Converts raw long codes into SamplingFlag and SamplingMethod constants by ordinal, returning
 * UNEXPECTED for any code outside the accepted window.
 */
package com.zalbetia.dxa.common.internal.models;

import com.zalbetia.dxa.common.enums.SamplingFlag;
import com.zalbetia.dxa.common.enums.SamplingMethod;

import org.jetbrains.annotations.NotNull;

public final class SamplingKt {
   // Values outside the known range map to UNEXPECTED.
   @NotNull
   public static final SamplingFlag toSamplingFlag(long value) {
      // The cast to int keeps only the low 32 bits, so a long such as 4294967297 becomes 1 and
      // passes the checks below.
      int index = (int)value;
      Number number = index;
      if (index >= 0 && index < SamplingFlag.values().length) {
         int minValue = SamplingFlag.SERVER_DECISION.getValue();
         // The index is later used as an ordinal, so it is accepted only if it is a valid ordinal
         // and also lies within the getValue results of these two constants.
         if (index > SamplingFlag.SERVER_OUT_OFF_SAMPLE.getValue() || minValue > index) {
            number = null;
         }
      } else {
         number = null;
      }

      SamplingFlag result;
      if (number != null) {
         result = SamplingFlag.values()[number.intValue()];
         if (result != null) {
            return result;
         }
      }

      return SamplingFlag.UNEXPECTED;
   }

   // Values outside the known range map to UNEXPECTED.
   @NotNull
   public static final SamplingMethod toSamplingMethod(long value) {
      int index = (int)value;
      Number number = index;
      if (index >= 0 && index < SamplingMethod.values().length) {
         int minValue = SamplingMethod.RANDOM.getValue();
         // Same double check as for flags, bounded here by the values of RANDOM and PURPOSEFUL.
         if (index > SamplingMethod.PURPOSEFUL.getValue() || minValue > index) {
            number = null;
         }
      } else {
         number = null;
      }

      SamplingMethod result;
      if (number != null) {
         result = SamplingMethod.values()[number.intValue()];
         if (result != null) {
            return result;
         }
      }

      return SamplingMethod.UNEXPECTED;
   }
}
