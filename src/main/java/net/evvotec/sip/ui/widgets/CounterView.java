/*
 * Shows a count as text, capped at a maximum, with a chosen visibility when the count is zero or
 * below. Each constructor sets defaults of 99, 0 and GONE. loadAttributes then overrides those
 * defaults from XML and calls setCounter, the one place that updates both text and visibility.
 * setMaxCount runs setCounter again, so a new cap shows at once.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.evvotec.sip.R;

public class CounterView extends AppCompatTextView {
    public int count;
    public int maxCount;
    /**
     * Value passed to setVisibility when the count is not positive; 8 is View.GONE, and 0 would
     * keep the view visible at zero.
     */
    public int zeroVisibility;

    public CounterView(Context context) {
        super(context);
        this.maxCount = 99;
        this.count = 0;
        this.zeroVisibility = 8;
        loadAttributes(context, null);
    }

    public CounterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.maxCount = 99;
        this.count = 0;
        this.zeroVisibility = 8;
        loadAttributes(context, attributeSet);
    }

    public CounterView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.maxCount = 99;
        this.count = 0;
        this.zeroVisibility = 8;
        loadAttributes(context, attributeSet);
    }

    /**
     * Reads the max, the count and the zero visibility from indexes 2, 0 and 1, keeping the
     * constructor defaults for any that are unset, and recycles the array even if reading throws.
     */
    public final void loadAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = null;
        if (attributeSet != null) {
            try {
                typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.idsTriple);
                this.maxCount = typedArray.getInt(2, 99);
                this.count = typedArray.getInt(0, 0);
                this.zeroVisibility = typedArray.getInt(1, 8);
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
        // Runs even without attributes, so the initial text and visibility always match the
        // fields.
        setCounter(this.count);
    }

    public void setCounter(int i) {
        this.count = i;
        setVisibility(i > 0 ? 0 : this.zeroVisibility);
        StringBuilder sb = new StringBuilder();
        // With maxCount 99, a count of 150 shows "99+", while 99 shows "99".
        if (i > this.maxCount) {
            sb.append(this.maxCount);
            sb.append("+");
        } else {
            sb.append(i);
        }
        setText(sb.toString());
    }

    public void setMaxCount(int i) {
        this.maxCount = i;
        setCounter(this.count);
    }
}
