package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewProvisionalContactAvatarListItemBinding implements ViewBinding {

    /**
     * Always returns null, so this binding gives callers no root view.
     */
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
