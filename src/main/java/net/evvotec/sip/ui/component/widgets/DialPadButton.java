/*
 * One dial-pad key showing a large label and a small secondary label. The texts, colours and sizes
 * are loaded from resources in the constructors. The key's label index is chosen when its id is
 * assigned. Overriding setId ties each key's content to its id, so setting the id is what
 * populates the child text views.
 */
package net.evvotec.sip.ui.component.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.evvotec.sip.ui.component.util.ContextUtils;

public class DialPadButton extends LinearLayout {

    /**
     * Label arrays indexed by the key index chosen in setId. The highest index used is 11, so each
     * array needs at least 12 entries.
     */
    public String[] digits;
    public String[] letters;
    public int textColor;
    public float digitTextSize;
    public int accentTextColor;
    public float accentTextSize;

    public DialPadButton(@NonNull Context context) {
        super(context);
        loadResources(context);
    }

    public DialPadButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        loadResources(context);
    }

    public DialPadButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadResources(context);
    }

    /**
     * Skipped in the layout editor's preview, where the arrays and colours stay unset. The preview
     * branch of setId does not read them.
     */
    public final void loadResources(Context context) {
        Resources resources = context.getResources();

        if (!isInEditMode()) {
            digits = resources.getStringArray(2130903044);
            letters = resources.getStringArray(2130903043);
            textColor = ContextUtils.resolveColorAttr(context, 2130970368);
            accentTextColor = ContextUtils.resolveColorAttr(context, 2130970370);
            // Dimensions are loaded as pixel sizes, which is why setId applies them with
            // COMPLEX_UNIT_PX rather than scaling them again.
            digitTextSize = resources.getDimensionPixelSize(2131165461);
            accentTextSize = resources.getDimensionPixelSize(2131165462);
        }
    }

    @Override
    public void setId(int id) {
        super.setId(id);

        // The labels are looked up among this layout's children each time the id is set.
        TextView tvDigit = findViewById(2131362398);
        TextView tvLetters = findViewById(2131362397);
        if (isInEditMode()) {
            // Preview only: shows a random digit from 0 to 8 with placeholder letters.
            tvDigit.setText(String.valueOf((int) (Math.random() * 9)));
            tvLetters.setText("abc");
        } else {
            int digitNumeric;
            // Two ids switch to the accent colour and size. All other keys keep the normal ones.
            int textColor = this.textColor;
            float textSize = this.digitTextSize;

            // Maps the button id to its index in the digit and letter arrays
            switch (getId()) {
                case 2131362474:
                    digitNumeric = 7;
                    break;
                case 2131362499:
                    digitNumeric = -1;
                    break;
                case 2131362573:
                    digitNumeric = 4;
                    break;
                case 2131362585:
                    digitNumeric = 3;
                    break;
                case 2131362968:
                    digitNumeric = 8;
                    break;
                case 2131363121:
                    digitNumeric = 11;
                    textColor = this.accentTextColor;
                    textSize = this.accentTextSize;
                    break;
                case 2131363363:
                    digitNumeric = 6;
                    break;
                case 2131363379:
                    digitNumeric = 5;
                    break;
                case 2131363424:
                    digitNumeric = 9;
                    textColor = this.accentTextColor;
                    textSize = this.accentTextSize;
                    break;
                case 2131363524:
                    digitNumeric = 2;
                    break;
                case 2131363594:
                    digitNumeric = 1;
                    break;
                case 2131363666:
                    digitNumeric = 10;
                    break;
                default:
                    // Any id not listed falls back to index 0.
                    digitNumeric = 0;
                    break;
            }

            // The index -1 marks a key that shows no labels. Both texts are cleared, and the
            // colour and size are left as they were.
            if (digitNumeric < 0) {
                tvDigit.setText(null);
                tvLetters.setText(null);
            } else {
                tvDigit.setTextColor(textColor);
                tvDigit.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // The letters label takes only its text from the index. Its colour and size are
                // not changed here.
                tvDigit.setText(digits[digitNumeric]);
                tvLetters.setText(letters[digitNumeric]);
            }
        }
    }
}
