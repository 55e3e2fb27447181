package com.alibaba.griver.ui.titlebar;

/** The title bar of a mini-program page. */
public class NebulaTitleView {
    /** Light content on a dark bar, or dark content on a light one. */
    public enum Theme {
        DARK,
        LIGHT
    }
}
