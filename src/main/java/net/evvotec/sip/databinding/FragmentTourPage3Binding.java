package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentTourPage3Binding implements ViewBinding {

    /**
     * Binds no views, and getRoot always returns null.
     */
    @Override
    public View getRoot() {
        return null;
    }
}
