/*
 * Wraps the ViewTranslationRequest.Builder constructor and returns a new builder on each call for
 * the given autofill ID and virtual child ID.
 */
package view.translation;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class TranslationRequestFactory {
public static ViewTranslationRequest.Builder newBuilder(AutofillId autofillId, long virtualChildId) {
        return new ViewTranslationRequest.Builder(autofillId, virtualChildId);
   }
}
