package com.alibaba.griver.api.common;

import com.alibaba.ariver.kernel.common.Proxiable;

/** An extension point of the container that the host can implement and register. */
public interface GriverExtension extends Proxiable {
}
