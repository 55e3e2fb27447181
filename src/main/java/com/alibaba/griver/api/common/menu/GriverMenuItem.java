package com.alibaba.griver.api.common.menu;

import com.alibaba.ariver.app.api.Page;

/** An entry of a mini-program's option menu: which row it sits in, its order, and what a click does. */
public class GriverMenuItem {
    /** The order of an item in its row; lower values come first. */
    public enum Priority {
        HIGH(0), NORMAL(50), LOW(100);

        private final int value;

        Priority(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Page page, String identifier);
    }

    public String identifier;
    public int row;
    public Priority priority = Priority.NORMAL;
    public OnItemClickListener listener;
}
