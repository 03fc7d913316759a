package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityWithFragmentBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
