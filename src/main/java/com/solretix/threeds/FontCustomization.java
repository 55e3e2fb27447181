/*
 * Serializable font settings exposed through getters only: name starts null, size starts 0, and
 * typeface holds the string form of the platform default.
 */
package com.solretix.threeds;

import android.graphics.Typeface;

import java.io.Serializable;

public class FontCustomization implements Serializable {
    private String name;
    private int size;
    private String typeface = Typeface.DEFAULT.toString();

    public String getName() {
        return this.name;
    }

    public String getTypeface() {
        return this.typeface;
    }

    public int getSize() {
        return this.size;
    }
}
