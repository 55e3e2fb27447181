// Stand-in for com.moengage.core.model.environment.MoEngageEnvironment (MoEngage SDK, not served): the constants its callers name.
package com.moengage.core.model.environment;

public enum MoEngageEnvironment {
    DEFAULT
}
