// Stand-in for com.alibaba.plus.dynamicfeature.base.InstallState (Play feature-delivery proxy of the Griver container, not served).
package com.alibaba.plus.dynamicfeature.base;

import java.util.List;

/** A state change of an install session. */
public class InstallState {
    public final int sessionId;
    public final InstallSessionEnumStatus state;
    public final InstallErrorEnumCode errorCode;
    public final List<Object> sessionStates;

    public InstallState(int sessionId, InstallSessionEnumStatus state, InstallErrorEnumCode errorCode, List<Object> sessionStates) {
        this.sessionId = sessionId;
        this.state = state;
        this.errorCode = errorCode;
        this.sessionStates = sessionStates;
    }
}
