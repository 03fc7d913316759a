package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no views. getRoot always returns null, so nothing attaches through it.
 */
public final class FragmentLoginBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }

}
