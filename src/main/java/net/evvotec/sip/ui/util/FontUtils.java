/*
 * Lazily creates and caches sans-serif typefaces requested by an int code: 1 yields the bold style
 * and every other value the regular one. Each typeface is created on first request and stored in a
 * volatile static field, so later calls on any thread reuse the cached reference. getTypeface
 * reads only sansSerif and sansSerifBold.
 */
package net.evvotec.sip.ui.util;

import android.graphics.Typeface;

@Deprecated
public class FontUtils {
   public static volatile Typeface sansSerif;
   public static volatile Typeface sansSerifBold;
   public static volatile Typeface cachedTypefaceC;
   public static volatile Typeface cachedTypefaceD;
   public static volatile Typeface cachedTypefaceE;
   public static volatile Typeface cachedTypefaceF;
   public static volatile Typeface cachedTypefaceG;
   public static volatile Typeface cachedTypefaceH;
   public static volatile Typeface cachedTypefaceI;
   public static volatile Typeface thinTypeface;
   public static volatile Typeface blackTypeface;
   public static volatile Typeface lightTypeface;
   public static volatile Typeface mediumTypeface;
   public static volatile Typeface condensedRegularTypeface;
   public static volatile Typeface condensedBoldTypeface;
   public static volatile Typeface dinMediumTypeface;

   public static Typeface getTypeface(int fontRes) {
      Typeface typeface;
      // The second argument to Typeface.create is the style, where 1 is Typeface.BOLD and 0 is
      // Typeface.NORMAL.
      switch(fontRes) {
         case 1:
            // The local copy is returned rather than the field, so the caller receives the
            // instance this call read or created.
            typeface = sansSerifBold;
            if (sansSerifBold == null) {
               sansSerifBold = typeface = Typeface.create("sans-serif", 1);
            }

            return typeface;
         default:
            typeface = sansSerif;
            if (sansSerif == null) {
               sansSerif = typeface = Typeface.create("sans-serif", 0);
            }

            return typeface;
      }
   }
}
