package com.iap.android.translation;

import com.iap.android.translation.request.TranslateRequest;
import com.iap.android.translation.result.TranslateResult;

/** The translation RPC. */
public interface TranslateFacade {
    TranslateResult translate(TranslateRequest request);
}
