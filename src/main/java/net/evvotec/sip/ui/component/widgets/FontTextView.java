/*
 * A TextView that reads a font family name and pressed and focused text colours from XML
 * attributes. It applies a ColorStateList built from those colours and a typeface matched by
 * family name. Typefaces are created on first use and cached in static FontUtils fields, so all
 * widgets share them. It supports one more family than FontEditText, which is loaded from an .otf
 * asset. setBold swaps between the two FontUtils.getTypeface styles at run time.
 */
package net.evvotec.sip.ui.component.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import net.evvotec.sip.R;
import net.evvotec.sip.ui.component.util.FontUtils;

@Deprecated
public class FontTextView extends AppCompatTextView {

    /**
     * Tracks the state last applied by setBold. It starts false and is not set from attributes.
     */
    public boolean bold;

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFontAttributes(context, attrs);
    }

    public FontTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFontAttributes(context, attrs);
    }

    /**
     * When attrs is null, no colour is set and the family stays null, so no typeface branch
     * matches.
     */
    public final void applyFontAttributes(Context context, AttributeSet attrs) {
        String fontFamily = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.idsTripleB);

            fontFamily = a.getString(0);
            // 666 marks an attribute that was not set
            int colorPressed = a.getColor(1, 666);
            int colorFocused = a.getColor(2, 666);

            if (colorPressed != 666 || colorFocused != 666) {
                // Colours are listed in the same order as the state sets below.
                int[] colors = new int[]{colorFocused, colorFocused, colorPressed};
                ColorStateList stateList = new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_pressed},
                                new int[]{android.R.attr.state_focused},
                                new int[]{}}, colors);

                setTextColor(stateList);
            }
            // The array is recycled only on this path. An exception above skips it.
            a.recycle();
        }
        // Returns before any typeface loading, so the layout editor's preview keeps the default
        // typeface.
        if (isInEditMode()) {
            return;
        }

        // The first two families come from FontUtils.getTypeface. The others are built once into a
        // static FontUtils field, from a font file in assets or from a system family name, and
        // reused afterwards. An unknown or missing family leaves the typeface unchanged.
        if ("sans-serif".equals(fontFamily)) {
            setTypeface(FontUtils.getTypeface(0));
        } else if ("sans-serif-bold".equals(fontFamily)) {
            setTypeface(FontUtils.getTypeface(1));
        } else if ("sans-serif-black".equals(fontFamily)) {
            if (FontUtils.robotoBlack == null) {
                FontUtils.robotoBlack = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
            }
            setTypeface(FontUtils.robotoBlack);
        } else if ("sans-serif-medium".equals(fontFamily)) {
            if (FontUtils.robotoMedium == null) {
                FontUtils.robotoMedium = Typeface.create("sans-serif-medium", 0);
            }
            setTypeface(FontUtils.robotoMedium);
        } else if ("sans-serif-thin".equals(fontFamily)) {
            if (FontUtils.robotoThin == null) {
                FontUtils.robotoThin = Typeface.create("sans-serif-thin", 0);
            }
            setTypeface(FontUtils.robotoThin);
        } else if ("sans-serif-light".equals(fontFamily)) {
            if (FontUtils.robotoLight == null) {
                FontUtils.robotoLight = Typeface.create("sans-serif-light", 0);
            }
            setTypeface(FontUtils.robotoLight);
        } else if ("condensed-regular".equals(fontFamily)) {
            if (FontUtils.robotoCondensedRegular == null) {
                FontUtils.robotoCondensedRegular = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            }
            setTypeface(FontUtils.robotoCondensedRegular);
        } else if ("condensed-bold".equals(fontFamily)) {
            if (FontUtils.robotoCondensedBold == null) {
                FontUtils.robotoCondensedBold = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            }
            setTypeface(FontUtils.robotoCondensedBold);
        } else if ("DIN-Medium".equals(fontFamily)) {
            if (FontUtils.dinMedium == null) {
                FontUtils.dinMedium = Typeface.createFromAsset(context.getAssets(), "fonts/DINOT-Medium.otf");
            }
            setTypeface(FontUtils.dinMedium);
        }
    }

    /**
     * Acts only when the value changes. Because bold starts false, setBold(false) on a new view
     * does nothing. setBold(true) replaces any family applied from attributes with
     * FontUtils.getTypeface(1).
     */
    public void setBold(boolean bold) {
        if (this.bold != bold) {
            this.bold = bold;
            setTypeface(FontUtils.getTypeface(bold ? 1 : 0));
        }
    }
}
