/*
 * Fills a dial-pad key's number and letter labels from two string arrays, choosing the index from
 * the view id. loadResources reads the arrays, two theme colors and two text sizes once, at
 * construction. setId then maps the new id to an index and styles the number label. It looks up
 * the child views dialpad_number and dialpad_letters when it runs, so they must exist by then. In
 * the layout editor the key shows a random digit and "abc" instead.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.serverdata.ringscape.R;
import net.evvotec.sip.ui.util.ContextUtils;

public class DialPadButton extends LinearLayout {
    public String[] letters;
    public int mutedColor;
    public String[] numbers;
    public float numberTextSize;
    public float symbolTextSize;
    public int textLinkColor;

    public DialPadButton(@NonNull Context context) {
        super(context);
        loadResources(context);
    }

    public DialPadButton(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadResources(context);
    }

    public DialPadButton(@NonNull Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        loadResources(context);
    }

    /**
     * Skipped in edit mode, so the arrays stay null and the colors and sizes stay zero; setId
     * checks edit mode before it uses any of them.
     */
    public final void loadResources(Context context) {
        Resources resources = context.getResources();
        if (!isInEditMode()) {
            this.numbers = resources.getStringArray(R.array.dial_pad_numbers);
            this.letters = resources.getStringArray(R.array.dial_pad_letters);
            this.textLinkColor = ContextUtils.resolveThemeColor(context, R.attr.uiTextLink);
            this.mutedColor = ContextUtils.resolveThemeColor(context, R.attr.uiTextMuted);
            this.numberTextSize = (float) resources.getDimensionPixelSize(R.dimen.dial_pad_number_text_size);
            this.symbolTextSize = (float) resources.getDimensionPixelSize(R.dimen.dial_pad_symbol_text_size);
        }
    }

    /**
     * Maps the id to an array index: two to nine give their digit minus one (three gives 2), zero
     * gives 10, star 9, pound 11, the empty id -1, and any other id 0.
     */
    @Override
    public void setId(int i) {
        int i2;
        super.setId(i);
        TextView textView = (TextView) findViewById(R.id.dialpad_number);
        TextView textView2 = (TextView) findViewById(R.id.dialpad_letters);
        if (isInEditMode()) {
            // Math.random() below 1 times 9, cast to int, gives a digit from 0 to 8 for previews.
            textView.setText(String.valueOf((int) (Math.random() * 9.0d)));
            textView2.setText("abc");
            return;
        }
        // Number keys start with the link color and the number size; star and pound switch to the
        // muted color and the symbol size.
        int i3 = this.textLinkColor;
        float f2 = this.numberTextSize;
        int id = getId();
        if (id == R.id.empty) {
            i2 = -1;
        } else if (id == R.id.poundBtn) {
            f2 = this.symbolTextSize;
            i3 = this.mutedColor;
            i2 = 11;
        } else if (id == R.id.starBtn) {
            f2 = this.symbolTextSize;
            i3 = this.mutedColor;
            i2 = 9;
        } else if (id != R.id.threeBtn) {
            switch (id) {
                case R.id.eightBtn:
                    i2 = 7;
                    break;
                case R.id.fiveBtn:
                    i2 = 4;
                    break;
                case R.id.fourBtn:
                    i2 = 3;
                    break;
                case R.id.nineBtn:
                    i2 = 8;
                    break;
                case R.id.sevenBtn:
                    i2 = 6;
                    break;
                case R.id.sixBtn:
                    i2 = 5;
                    break;
                case R.id.twoBtn:
                    i2 = 1;
                    break;
                case R.id.zeroBtn:
                    i2 = 10;
                    break;
                default:
                    i2 = 0;
                    break;
            }
        } else {
            i2 = 2;
        }
        // The empty key clears both labels and keeps whatever color and size the number label had
        // before.
        if (i2 < 0) {
            textView.setText((CharSequence) null);
            textView2.setText((CharSequence) null);
            return;
        }
        textView.setTextColor(i3);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel sizes read from the
        // dimension resources.
        textView.setTextSize(0, f2);
        // Both arrays need at least 12 entries, since the pound key uses index 11.
        textView.setText(this.numbers[i2]);
        textView2.setText(this.letters[i2]);
    }
}
