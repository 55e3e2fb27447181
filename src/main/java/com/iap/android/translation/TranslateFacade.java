/*
 * Translation RPC. translate returns the texts matched to their sources by key, with success
 * reported for the whole request and for each text.
 */
package com.iap.android.translation;

import com.iap.android.translation.request.TranslateRequest;
import com.iap.android.translation.result.Language;
import com.iap.android.translation.result.TranslateResult;
import java.util.List;

/** The translation RPC. */
public interface TranslateFacade {
    TranslateResult translate(TranslateRequest request);

    /**
     * Needs no request and returns each language's code and display name.
     */
    List<Language> queryTargetLanguages();
}
