// Stand-in for com.alibaba.plus.dynamicfeature.base.InstallModuleType (Play feature-delivery proxy of the Griver container, not served).
package com.alibaba.plus.dynamicfeature.base;

/** A feature module to install. */
public class InstallModuleType {
    public final String moduleName;

    public InstallModuleType(String moduleName) {
        this.moduleName = moduleName;
    }

    @Override
    public String toString() {
        return moduleName;
    }
}
