package com.iap.android.translation.result;

/** A language texts can be translated into. */
public class Language {
    private String targetLang;
    private String targetLangName;

    public String getTargetLang() {
        return targetLang;
    }

    public String getTargetLangName() {
        return targetLangName;
    }
}
