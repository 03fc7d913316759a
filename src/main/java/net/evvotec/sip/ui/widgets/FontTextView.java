/*
 * Text view that applies a font name and two text colors from XML attributes and can switch
 * between regular and bold at run time. applyFontAttributes runs from the attribute constructors.
 * It builds a state-based text color when either color is set, then maps the font name to a
 * typeface cached in static FontUtils fields shared with FontEditText. The bold field records
 * whether the bold base typeface is in use, so setBold can skip changes that would do nothing. It
 * accepts one more name than FontEditText, DIN-Medium, loaded from an asset.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import net.evvotec.sip.ui.R;
import net.evvotec.sip.ui.util.FontUtils;

@Deprecated
public class FontTextView extends AppCompatTextView {
    /**
     * False unless the font is sans-serif-bold or setBold(true) ran; condensed-bold and
     * sans-serif-black leave it false.
     */
    public boolean bold;

    public FontTextView(Context context) {
        super(context);
        this.bold = false;
    }

    public FontTextView(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.bold = false;
        applyFontAttributes(context, attributeSet);
    }

    public FontTextView(@NonNull Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.bold = false;
        applyFontAttributes(context, attributeSet);
    }

    public final void applyFontAttributes(Context context, AttributeSet attributeSet) {
        String str;
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.idsTripleB);
            String string = obtainStyledAttributes.getString(0);
            int i = obtainStyledAttributes.getColor(1, 666);
            // Unlike FontEditText, an unset second color does not fall back to the first; here too
            // 666 marks unset, so a color attribute of exactly 666 is ignored.
            int color = obtainStyledAttributes.getColor(2, 666);
            if (i != 666 || color != 666) {
                // The first two state sets take the second color. The empty state set is the
                // fallback and takes the first color. Setting only one attribute leaves the
                // current text color in the other.
                if (i == 666) {
                    i = getCurrentTextColor();
                }
                if (color == 666) {
                    color = getCurrentTextColor();
                }
                setTextColor(new ColorStateList(new int[][]{new int[]{16842919}, new int[]{16842908}, new int[0]}, new int[]{color, color, i}));
            }
            obtainStyledAttributes.recycle();
            str = string;
        } else {
            str = null;
        }
        // In the layout editor colors apply, but the typeface and the bold flag are not set.
        if (isInEditMode()) {
            return;
        }
        // Names must match exactly, case included; a null or unknown name keeps the inherited
        // typeface and leaves bold false.
        if ("sans-serif".equals(str)) {
            setTypeface(FontUtils.getTypeface(0));
        } else if ("sans-serif-bold".equals(str)) {
            setTypeface(FontUtils.getTypeface(1));
            // Recorded so that a later setBold(true) does nothing.
            this.bold = true;
        } else if ("sans-serif-thin".equals(str)) {
            if (FontUtils.thinTypeface == null) {
                // Each cached typeface is created by whichever of the two font views first needs
                // it, then reused by every later view.
                FontUtils.thinTypeface = Typeface.create("sans-serif-thin", 0);
            }
            setTypeface(FontUtils.thinTypeface);
        } else if ("sans-serif-black".equals(str)) {
            if (FontUtils.blackTypeface == null) {
                FontUtils.blackTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Black.ttf");
            }
            setTypeface(FontUtils.blackTypeface);
        } else if ("sans-serif-light".equals(str)) {
            if (FontUtils.lightTypeface == null) {
                FontUtils.lightTypeface = Typeface.create("sans-serif-light", 0);
            }
            setTypeface(FontUtils.lightTypeface);
        } else if ("sans-serif-medium".equals(str)) {
            if (FontUtils.mediumTypeface == null) {
                FontUtils.mediumTypeface = Typeface.create("sans-serif-medium", 0);
            }
            setTypeface(FontUtils.mediumTypeface);
        } else if ("condensed-regular".equals(str)) {
            if (FontUtils.condensedRegularTypeface == null) {
                FontUtils.condensedRegularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Regular.ttf");
            }
            setTypeface(FontUtils.condensedRegularTypeface);
        } else if ("condensed-bold".equals(str)) {
            if (FontUtils.condensedBoldTypeface == null) {
                FontUtils.condensedBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Bold.ttf");
            }
            setTypeface(FontUtils.condensedBoldTypeface);
        } else if ("DIN-Medium".equals(str)) {
            if (FontUtils.dinMediumTypeface == null) {
                // Like the other asset fonts, a missing file makes createFromAsset throw while the
                // view inflates.
                FontUtils.dinMediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINOT-Medium.otf");
            }
            setTypeface(FontUtils.dinMediumTypeface);
        }
    }

    /**
     * bold is set to true when the "sans-serif-bold" font attribute is applied, so setBold(false)
     * on such a view restores the regular typeface.
     */
    public void setBold(boolean z) {
        // Replaces any custom font with a base typeface: a view inflated with condensed-regular
        // and then given setBold(true) ends up on the style 1 base typeface, not a condensed one.
        if (this.bold != z) {
            this.bold = z;
            setTypeface(FontUtils.getTypeface(z ? 1 : 0));
        }
    }
}
