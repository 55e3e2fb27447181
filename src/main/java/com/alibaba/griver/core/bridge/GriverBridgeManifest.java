package com.alibaba.griver.core.bridge;

import java.util.ArrayList;
import java.util.List;

/** The bridge extensions a module registers with the container. */
public class GriverBridgeManifest {
    public final List<Class<?>> extensions = new ArrayList<>();
}
