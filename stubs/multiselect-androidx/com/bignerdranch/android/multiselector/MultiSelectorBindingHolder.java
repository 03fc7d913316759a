/*
 * Stand-in for recyclerview-multiselect 0.2's MultiSelectorBindingHolder (the served build is on
 * the old support library, not AndroidX): a RecyclerView holder that reports itself to its
 * MultiSelector each time it is bound to another row. AndroidX gives a holder no bind callback,
 * so the holder compares its adapter position and item id before each draw while attached.
 */
package com.bignerdranch.android.multiselector;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiSelectorBindingHolder extends RecyclerView.ViewHolder implements SelectableHolder {
    private final MultiSelector mMultiSelector;
    private int mBoundPosition = RecyclerView.NO_POSITION;
    private long mBoundId = RecyclerView.NO_ID;

    public MultiSelectorBindingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView);
        mMultiSelector = multiSelector;
        final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
            checkRebind();
            return true;
        };
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            }
        });
    }

    private void checkRebind() {
        int position = getAdapterPosition();
        long id = getItemId();
        if (position == RecyclerView.NO_POSITION || (position == mBoundPosition && id == mBoundId)) {
            return;
        }
        mBoundPosition = position;
        mBoundId = id;
        onRebind();
    }

    /** Called when the holder shows another row: hands it to the selector, which sets its look. */
    protected void onRebind() {
        if (mMultiSelector != null) {
            mMultiSelector.bindHolder(this, getAdapterPosition(), getItemId());
        }
    }
}
