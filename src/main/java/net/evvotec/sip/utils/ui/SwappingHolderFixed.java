/*
 * Recycler view holder for a multi-select list that swaps its item background and state list
 * animator when selection mode toggles. The constructor keeps the view's current background and
 * animator as the unselected pair. It builds the selected pair from a theme colour and an inflated
 * animator, and setSelectable switches between the two pairs. Activation state is read and written
 * directly on the item view.
 */
package net.evvotec.sip.utils.ui;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;

import com.bignerdranch.android.multiselector.MultiSelectorBindingHolder;
import com.bignerdranch.android.multiselector.SelectableHolder;

public class SwappingHolderFixed extends MultiSelectorBindingHolder implements SelectableHolder {
    public final MultiSelectorIds ids;
    public StateListAnimator selectedAnimator;
    public final StateListDrawable selectedBackground;
    /**
     * Starts false, so the constructor leaves the item with its unselected look.
     */
    public boolean selected = false;
    public final StateListAnimator unselectedAnimator;
    public final Drawable unselectedBackground;

    public SwappingHolderFixed(View view, MultiSelectorIds multiSelectorIds) {
        super(view, multiSelectorIds);
        this.ids = multiSelectorIds;
        // A failed inflation is swallowed and leaves selectedAnimator null, which setSelectable
        // then installs as no animator at all.
        try {
            this.selectedAnimator = AnimatorInflater.loadStateListAnimator(view.getContext(), 2130772026);
        } catch (Exception ignored) {
            this.selectedAnimator = null;
        }
        this.unselectedAnimator = view.getStateListAnimator();
        Context context = view.getContext();
        StateListDrawable stateListDrawable = null;
        // Without a context the selected background stays null, so selecting clears the
        // background.
        if (context != null) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(2130969597, typedValue, true);
            ColorDrawable colorDrawable = new ColorDrawable(typedValue.data);
            stateListDrawable = new StateListDrawable();
            // The theme colour shows only in the listed state; the wildcard entry matches every
            // other state and draws nothing.
            stateListDrawable.addState(new int[]{16843518}, colorDrawable);
            stateListDrawable.addState(StateSet.WILD_CARD, null);
        }
        this.selectedBackground = stateListDrawable;
        if (this.selected) {
            this.itemView.setBackgroundDrawable(stateListDrawable);
        }
        this.unselectedBackground = view.getBackground();
        if (!this.selected) {
            this.itemView.setBackgroundDrawable(this.unselectedBackground);
        }
    }

    public final boolean isActivated() {
        return this.itemView.isActivated();
    }

    public final void setActivated(boolean activated) {
        this.itemView.setActivated(activated);
    }

    public final boolean isSelectable() {
        return this.selected;
    }

    public final void setSelectable(boolean selectable) {
        // Only a real change swaps anything, so repeated calls with the same value leave the view
        // untouched.
        boolean changed = selectable != this.selected;
        this.selected = selectable;
        if (changed) {
            Drawable drawable = selectable ? this.selectedBackground : this.unselectedBackground;
            this.itemView.setBackgroundDrawable(drawable);
            if (drawable != null) {
                // Jumping to the current state skips any transition animation the newly installed
                // drawable or animator would otherwise play.
                drawable.jumpToCurrentState();
            }
            StateListAnimator stateListAnimator = this.selected ? this.selectedAnimator : this.unselectedAnimator;
            this.itemView.setStateListAnimator(stateListAnimator);
            if (stateListAnimator != null) {
                stateListAnimator.jumpToCurrentState();
            }
        }
    }

    public final void onRebind() {
        // ids is assigned after super(), so any rebind triggered while the superclass constructor
        // runs sees null and skips the base rebind.
        if (this.ids != null) {
            super.onRebind();
        }
    }
}
