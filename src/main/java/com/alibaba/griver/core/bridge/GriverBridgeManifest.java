package com.alibaba.griver.core.bridge;

import java.util.ArrayList;
import java.util.List;

/** The bridge extensions a module registers with the container. */
public class GriverBridgeManifest {
    public final List<Class<?>> extensions = new ArrayList<>();
    public final List<String> actions = new ArrayList<>();

    public GriverBridgeManifest(Class<?> extension, List<String> actions) {
        extensions.add(extension);
        this.actions.addAll(actions);
    }
}
