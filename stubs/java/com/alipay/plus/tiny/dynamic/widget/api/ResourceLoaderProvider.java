// Stand-in for com.alipay.plus.tiny.dynamic.widget.api.ResourceLoaderProvider (the Alipay+ widget container's hook
// for a host's render resources, a host program's API): the container here calls none of its members.
package com.alipay.plus.tiny.dynamic.widget.api;

public interface ResourceLoaderProvider {
}
