/*
 * A badge text view that shows a count, capped as "max+". It hides itself, or applies a
 * configurable visibility, when the count is zero or less. Initial values come from XML
 * attributes, and setCounter and setMaxCount re-render the badge.
 */
package net.evvotec.sip.ui.component.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import net.evvotec.sip.R;

public class CounterView extends AppCompatTextView {

    /**
     * The largest number shown as is. Larger counts are shown as this value followed by "+".
     */
    public int maxCount = 99;
    public int count = 0;
    /**
     * The visibility applied when count is zero or below. It defaults to GONE.
     */
    public int emptyVisibility = GONE;

    public CounterView(Context context) {
        super(context);
        loadAttributes(context, null);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    /**
     * Reads max count, count and empty visibility by index from the styleable, falling back to the
     * field defaults. The array is recycled in finally even if reading fails.
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.idsTriple);
                maxCount = a.getInt(2, 99);
                count = a.getInt(0, 0);
                emptyVisibility = a.getInt(1, GONE);
            } finally {
                if (a != null) {
                    a.recycle();
                }
            }
        }
        // Runs even without attributes, so the first display reflects the defaults: count 0
        // applies emptyVisibility.
        setCounter(count);
    }

    public void setCounter(int counter) {
        count = counter;
        // Negative counts are treated like zero and get emptyVisibility.
        setVisibility(count > 0 ? VISIBLE : emptyVisibility);
        StringBuilder sb = new StringBuilder();
        // Example with maxCount 99: a counter of 99 shows "99", and 150 shows "99+".
        if (counter <= maxCount) {
            sb.append(counter);
        } else {
            sb.append(maxCount).append("+");
        }
        setText(sb.toString());
    }

    public void setMaxCount(int maxCount) {
        // Re-renders the current count against the new cap.
        this.maxCount = maxCount;
        setCounter(count);
    }
}
