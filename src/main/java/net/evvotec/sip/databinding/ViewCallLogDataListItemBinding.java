package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewCallLogDataListItemBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
