// Stand-in for com.rd.animation.type.AnimationType (PageIndicatorView, not served): the constants its callers
// name.
package com.rd.animation.type;

public enum AnimationType {
    DROP
}
