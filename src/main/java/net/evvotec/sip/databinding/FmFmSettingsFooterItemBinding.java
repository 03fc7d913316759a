package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FmFmSettingsFooterItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * The argument order is the LinearLayout first and the TextView second, which is the opposite
     * of the field declaration order.
     */
    public FmFmSettingsFooterItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.footerText = textView;
        this.actionsLayout = linearLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
