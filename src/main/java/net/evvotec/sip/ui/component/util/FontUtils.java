/*
 * Hands out shared sans-serif typefaces, creating each lazily on first request; of the cached
 * fields, only the regular and bold ones are filled here.
 */
package net.evvotec.sip.ui.component.util;

import android.graphics.Typeface;

@Deprecated
public class FontUtils {
    public static volatile Typeface boldTypeface;
    public static volatile Typeface robotoBlack;
    public static volatile Typeface robotoMedium;
    public static volatile Typeface robotoThin;
    public static volatile Typeface robotoLight;
    public static volatile Typeface robotoCondensedRegular;
    public static volatile Typeface robotoCondensedBold;
    public static volatile Typeface dinMedium;
    public static volatile Typeface regularTypeface;

    public static Typeface getTypeface(int style) {
        // Style 1 (Typeface.BOLD) gets bold; any other value falls back to regular, created with
        // style 0 (NORMAL).
        if (style != 1) {
            if (regularTypeface == null) {
                regularTypeface = Typeface.create("sans-serif", 0);
            }
            return regularTypeface;
        }
        if (boldTypeface == null) {
            boldTypeface = Typeface.create("sans-serif", 1);
        }
        return boldTypeface;
    }
}
