/*
 * Ties an MvpDelegate's lifecycle to a modal multi-select action mode. The delegate is created
 * lazily as a child of the given parent delegate. It gets onCreate at construction, onAttach when
 * the action mode is created and onDestroy when it is destroyed.
 */
package net.evvotec.sip.ui.widgets;

import androidx.appcompat.view.ActionMode;
import android.view.Menu;

import com.arellomobile.mvp.MvpDelegate;
import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;

import net.evvotec.sip.utils.ui.MultiSelectorIds;

public abstract class MvpMultiSelectCallback extends ModalMultiSelectorCallback {
    public MvpDelegate mvpDelegate;
    public final MvpDelegate parentDelegate;

    public MvpMultiSelectCallback(MultiSelectorIds modalBarIds, MvpDelegate mvpDelegate) {
        super(modalBarIds);
        this.parentDelegate = mvpDelegate;
        getMvpDelegate().onCreate();
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        super.onDestroyActionMode(actionMode);
        getMvpDelegate().onDestroy();
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        getMvpDelegate().onAttach();
        super.onCreateActionMode(actionMode, menu);
        return false;
    }

    public final MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate(this);
            // Every instance registers under the same child key "0" of its parent.
            mvpDelegate.setParentDelegate(parentDelegate, String.valueOf(0));
        }
        return mvpDelegate;
    }
}
