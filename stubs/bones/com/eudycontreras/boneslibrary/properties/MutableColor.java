/*
 * Stand-in for the Bones skeleton-loading library (not served by any registry): a colour value.
 */
package com.eudycontreras.boneslibrary.properties;

public class MutableColor {

    private final int color;

    public MutableColor(int color) {
        this.color = color;
    }

    public static MutableColor fromColor(int color) {
        return new MutableColor(color);
    }

    public int toColor() {
        return color;
    }
}
