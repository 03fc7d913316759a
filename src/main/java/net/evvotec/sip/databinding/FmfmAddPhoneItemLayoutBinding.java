package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FmfmAddPhoneItemLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;

    /**
     * labelText and valueText share a type, so only argument order tells them apart.
     */
    public FmfmAddPhoneItemLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView labelText, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
