package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ListItemPhoneNumberBinding implements ViewBinding {

    /**
     * No views are bound; this getRoot always returns null.
     */
    @Override
    public View getRoot() {
        return null;
    }
}
