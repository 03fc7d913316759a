/*
 * A button row that switches to a stacked layout when its buttons do not fit the given width, and
 * switches back when the width grows. onMeasure drives this: it measures with a relaxed width spec
 * to detect overflow, calls setStacked, measures again, and then sets a minimum height from the
 * first visible child. setStacked changes orientation, gravity and the visibility of a spacer
 * view, and it reverses the child order, so the two states list the buttons in opposite orders.
 * allowStacking, read from the styleable or set through setAllowStacking, gates every change into
 * the stacked state.
 */
package net.evvotec.sip.ui.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.core.view.ViewCompat;

public class ButtonBarLayout extends LinearLayout {
    /**
     * When false, the row never stacks; the constructor reads it from the styleable and
     * setAllowStacking can change it later.
     */
    public boolean allowStacking;
    /**
     * Width size from the previous measure pass. It starts at -1, so the first width always counts
     * as growth.
     */
    public int lastWidth;
    /**
     * Current layout state; setStacked changes it only through its guard.
     */
    public boolean stacked;

    public ButtonBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.lastWidth = -1;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonBarLayout);
        ViewCompat.saveAttributeDataForStyleable(this, context, R.styleable.ButtonBarLayout, attrs, ta, 0, 0);
        // Index 0 of the styleable is read as allowStacking, with a default of true.
        this.allowStacking = ta.getBoolean(0, true);
        ta.recycle();
        // A layout declared with orientation 1 starts stacked when stacking is allowed, and this
        // reverses the children once.
        if (getOrientation() == 1) {
            setStacked(this.allowStacking);
        }
    }

    private void setStacked(boolean stacked) {
        // Does nothing if the row is already in the requested state. A request to stack is refused
        // while stacking is not allowed, but unstacking always goes through.
        if (this.stacked == stacked || (stacked && !this.allowStacking)) {
            return;
        }
        this.stacked = stacked;
        setOrientation(stacked ? 1 : 0);
        setGravity(stacked ? 8388613 : 80);
        // When present, the spacer gets visibility 8 while stacked and 4 otherwise.
        View spacer = findViewById(2131363407);
        if (spacer != null) {
            spacer.setVisibility(stacked ? 8 : 4);
        }
        // Reverses the child order. With children A, B, C: i=1 moves B to the end, giving A, C, B;
        // then i=0 moves A, giving C, B, A. Running it again restores the original order, so
        // stacking and then unstacking returns the buttons to where they were.
        for (int i = getChildCount() - 2; i >= 0; i--) {
            bringChildToFront(getChildAt(i));
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int adjustedWidthSpec;
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (this.allowStacking) {
            // Unstacks only when the offered width grew since the last pass. The overflow check
            // below stacks the row again if the buttons still do not fit.
            if (widthSize > this.lastWidth && this.stacked) {
                setStacked(false);
            }
            this.lastWidth = widthSize;
        }
        boolean needRemeasure = false;
        // When not stacked and the width mode is 1073741824, the width is re-specified with the
        // same size under mode Integer.MIN_VALUE, so the overflow state flag can be read after
        // measuring. A later measure with the real spec is then required.
        if (this.stacked || View.MeasureSpec.getMode(widthMeasureSpec) != 1073741824) {
            adjustedWidthSpec = widthMeasureSpec;
        } else {
            adjustedWidthSpec = View.MeasureSpec.makeMeasureSpec(widthSize, Integer.MIN_VALUE);
            needRemeasure = true;
        }
        super.onMeasure(adjustedWidthSpec, heightMeasureSpec);
        // buttons did not fit side by side: stack them
        if (this.allowStacking && !this.stacked && (getMeasuredWidthAndState() & ~0xffffff) == 16777216) {
            setStacked(true);
            needRemeasure = true;
        }
        // Measures again with the caller's original spec whenever the spec was changed or the row
        // was just stacked, so the final size matches the current state.
        if (needRemeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // The minimum height starts from the first child with visibility 0: top padding plus its
        // measured height and its vertical margins.
        int firstVisibleChildIndex = -1;
        int nextVisibleChildIndex = -1;
        int minHeight = 0;
        int childCount = getChildCount();
        int i = 0;
        while (true) {
            if (i >= childCount) {
                break;
            }
            if (getChildAt(i).getVisibility() != 0) {
                i++;
            } else {
                firstVisibleChildIndex = i;
                break;
            }
        }
        if (firstVisibleChildIndex >= 0) {
            View firstVisibleChild = getChildAt(firstVisibleChildIndex);
            LinearLayout.LayoutParams firstVisibleParams = (LinearLayout.LayoutParams) firstVisibleChild.getLayoutParams();
            minHeight = getPaddingTop() + firstVisibleChild.getMeasuredHeight() + firstVisibleParams.topMargin + firstVisibleParams.bottomMargin;
            if (this.stacked) {
                int totalChildren = getChildCount();
                int i2 = firstVisibleChildIndex + 1;
                while (true) {
                    if (i2 >= totalChildren) {
                        break;
                    }
                    if (getChildAt(i2).getVisibility() != 0) {
                        i2++;
                    } else {
                        nextVisibleChildIndex = i2;
                        break;
                    }
                }
                if (nextVisibleChildIndex >= 0) {
                    View nextVisibleChild = getChildAt(nextVisibleChildIndex);
                    // When stacked, adds the second visible child's top padding plus 16 dp
                    // (density times 16; for example 48 px at density 3).
                    minHeight += nextVisibleChild.getPaddingTop() + ((int) (getResources().getDisplayMetrics().density * 16.0f));
                }
            } else {
                // When not stacked, only bottom padding is added, giving the height of a single
                // row.
                minHeight += getPaddingBottom();
            }
        }
        // Updated only when the value changed. With a height spec of 0, the view is measured once
        // more so the new minimum is applied.
        if (getMinimumHeight() != minHeight) {
            setMinimumHeight(minHeight);
            if (heightMeasureSpec == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Turning stacking off unstacks at once. Turning it on only requests layout, and the next
     * onMeasure decides whether to stack.
     */
    public void setAllowStacking(boolean allowStacking) {
        if (this.allowStacking != allowStacking) {
            this.allowStacking = allowStacking;
            if (!this.allowStacking && this.stacked) {
                setStacked(false);
            }
            requestLayout();
        }
    }
}
