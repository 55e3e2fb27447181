package com.alipay.plus.tiny.dynamic.widget.api.data;

/** A widget template: its code and version, and the template content with the engine it is written for. */
public class Template {
    public String code;
    public String version;
    public String content;
    public String engineName;
    public String engineVersion;

    public Template() {
    }

    public Template(String code, String version) {
        this.code = code;
        this.version = version;
    }
}
