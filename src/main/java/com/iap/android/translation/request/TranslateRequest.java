package com.iap.android.translation.request;

import java.util.List;

/** Texts to translate, each under a key, into one target language. */
public class TranslateRequest {
    public static class SourceText {
        public String key;
        public String text;
        public String formatType;
    }

    public String appId;
    public String targetLang;
    public List<SourceText> sourceTexts;
}
