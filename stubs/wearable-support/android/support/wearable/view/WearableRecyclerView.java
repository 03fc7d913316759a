/*
 * Stand-in for the Wear support library (android.support.wearable, not served by any registry):
 * a vertical list for round and square watch screens. An OffsettingHelper, when set, adjusts each
 * child after every layout and scroll (for example to curve the list along a round screen).
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WearableRecyclerView extends RecyclerView {

    /** Adjusts the position or look of one child of the list. */
    public abstract static class OffsettingHelper {
        public abstract void updateChild(View child, WearableRecyclerView parent);
    }

    private OffsettingHelper offsettingHelper;

    public WearableRecyclerView(Context context) {
        this(context, null);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WearableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A list laid out from XML may already have one (app:layoutManager).
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    public void setOffsettingHelper(OffsettingHelper offsettingHelper) {
        this.offsettingHelper = offsettingHelper;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateChildren();
    }

    private void updateChildren() {
        if (offsettingHelper != null) {
            for (int i = 0; i < getChildCount(); i++) {
                offsettingHelper.updateChild(getChildAt(i), this);
            }
        }
    }
}
