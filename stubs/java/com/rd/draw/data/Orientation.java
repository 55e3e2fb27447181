// Stand-in for com.rd.draw.data.Orientation (PageIndicatorView, not served): the direction the dots run.
package com.rd.draw.data;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
