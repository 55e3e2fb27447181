// Stand-in for com.moengage.core.Properties (MoEngage SDK, not served): the attributes of one tracked event.
package com.moengage.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private boolean nonInteractive;

    public Properties addAttribute(String name, Object value) {
        if (name != null && !name.trim().isEmpty()) attributes.put(name, value);
        return this;
    }

    public Properties setNonInteractive() {
        nonInteractive = true;
        return this;
    }

    @Override
    public String toString() {
        return nonInteractive ? attributes + " (non-interactive)" : attributes.toString();
    }

    public Properties build() {
        return this;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
