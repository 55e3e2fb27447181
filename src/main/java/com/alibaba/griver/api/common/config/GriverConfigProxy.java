package com.alibaba.griver.api.common.config;

/** Reads container settings and tells listeners when one changes. */
public interface GriverConfigProxy {
    interface OnConfigChangeListener {
        void onChange(String value);
    }
}
