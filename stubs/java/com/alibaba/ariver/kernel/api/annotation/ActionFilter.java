// Stand-in for com.alibaba.ariver.kernel.api.annotation.ActionFilter (Alipay+/Griver/IAP container SDK, a host program's API, not served).
package com.alibaba.ariver.kernel.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionFilter {
}
