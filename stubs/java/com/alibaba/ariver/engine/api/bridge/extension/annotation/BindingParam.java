// Stand-in for com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.engine.api.bridge.extension.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface BindingParam {
    String value();
}
