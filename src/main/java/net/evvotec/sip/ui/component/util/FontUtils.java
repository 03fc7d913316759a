package net.evvotec.sip.ui.component.util;

import android.graphics.Typeface;

@Deprecated
public class FontUtils {
    public static volatile Typeface boldTypeface;
    public static volatile Typeface cachedTypefaceC;
    public static volatile Typeface cachedTypefaceD;
    public static volatile Typeface cachedTypefaceE;
    public static volatile Typeface cachedTypefaceF;
    public static volatile Typeface cachedTypefaceG;
    public static volatile Typeface cachedTypefaceH;
    public static volatile Typeface cachedTypefaceI;
    public static volatile Typeface regularTypeface;

    /**
     * Typefaces are created lazily and cached. Only style 1 (Typeface.BOLD) yields bold; every
     * other value, italic included, gets regular sans-serif.
     */
    public static Typeface getTypeface(int style) {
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
