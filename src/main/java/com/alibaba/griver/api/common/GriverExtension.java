package com.alibaba.griver.api.common;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface GriverExtension extends Proxiable {
}
