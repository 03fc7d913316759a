package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActiveCallEqualizerViewBinding implements ViewBinding {

    @Override
    public View getRoot() {
        throw null;
    }
}
