/*
 * Stand-in for recyclerview-multiselect 0.2's SwappingHolder (the served build is on the old
 * support library, not AndroidX): a holder that swaps its row's background and state-list
 * animator when the list enters or leaves selection mode. In selection mode the background is
 * the theme's accent colour while the row is activated (selected), and nothing otherwise.
 */
package com.bignerdranch.android.multiselector;

import android.animation.StateListAnimator;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;

public class SwappingHolder extends MultiSelectorBindingHolder {
    private final Drawable mDefaultModeBackground;
    private final Drawable mSelectionModeBackground;
    private final StateListAnimator mDefaultModeAnimator;
    private StateListAnimator mSelectionModeAnimator;
    private boolean mIsSelectable;

    public SwappingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView, multiSelector);
        mDefaultModeBackground = itemView.getBackground();
        mDefaultModeAnimator = itemView.getStateListAnimator();
        // Selection mode starts with the row's own state-list animator in this stub, so activated
        // rows get no raise animation, unlike the library, whose constructor loads a raise
        // animator for selection mode on Lollipop and later.
        mSelectionModeAnimator = mDefaultModeAnimator;
        TypedArray attrs = itemView.getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = attrs.getColor(0, 0);
        attrs.recycle();
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(accent));
        background.addState(StateSet.WILD_CARD, null);
        mSelectionModeBackground = background;
    }

    public StateListAnimator getSelectionModeStateListAnimator() {
        return mSelectionModeAnimator;
    }

    public void setSelectionModeStateListAnimator(StateListAnimator animator) {
        mSelectionModeAnimator = animator;
        if (mIsSelectable) {
            itemView.setStateListAnimator(animator);
        }
    }

    @Override
    public boolean isActivated() {
        return itemView.isActivated();
    }

    @Override
    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
    }

    @Override
    public boolean isSelectable() {
        return mIsSelectable;
    }

    @Override
    public void setSelectable(boolean selectable) {
        if (selectable == mIsSelectable) {
            return;
        }
        mIsSelectable = selectable;
        Drawable background = selectable ? mSelectionModeBackground : mDefaultModeBackground;
        itemView.setBackground(background);
        if (background != null) {
            background.jumpToCurrentState();
        }
        StateListAnimator animator = selectable ? mSelectionModeAnimator : mDefaultModeAnimator;
        itemView.setStateListAnimator(animator);
        if (animator != null) {
            animator.jumpToCurrentState();
        }
    }
}
