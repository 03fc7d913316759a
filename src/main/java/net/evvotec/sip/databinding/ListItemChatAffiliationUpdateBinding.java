package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ListItemChatAffiliationUpdateBinding implements ViewBinding {

    /**
     * Has no view fields; getRoot always returns null here.
     */
    @Override
    public View getRoot() {
        return null;
    }
}
