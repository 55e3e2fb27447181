package com.iap.android.translation.result;

import java.util.List;

/** The translated texts, each under the key of its source text. */
public class TranslateResult {
    public static class TranslatedText {
        public boolean success;
        public String key;
        public String text;
    }

    public boolean success;
    public List<TranslatedText> translatedTexts;
}
