/*
 * Stand-in for recyclerview-multiselect 0.2's ModalMultiSelectorCallback (the served build is on
 * the old support library, not AndroidX): an AppCompat action-mode callback that puts its
 * MultiSelector in selection mode while the action mode lives, and ends the selection with it.
 * Subclasses inflate the menu in onCreateActionMode and handle onActionItemClicked.
 */
package com.bignerdranch.android.multiselector;

import android.view.Menu;

import androidx.appcompat.view.ActionMode;

public abstract class ModalMultiSelectorCallback implements ActionMode.Callback {
    private final MultiSelector mMultiSelector;

    public ModalMultiSelectorCallback(MultiSelector multiSelector) {
        mMultiSelector = multiSelector;
    }

    public MultiSelector getMultiSelector() {
        return mMultiSelector;
    }

    /** Enters selection mode; returns false as no menu is added here. */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mMultiSelector.setSelectable(true);
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /** Leaves selection mode and clears the selection. */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mMultiSelector.setSelectable(false);
        mMultiSelector.clearSelections();
    }
}
