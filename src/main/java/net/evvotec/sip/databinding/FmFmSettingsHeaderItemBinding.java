package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FmFmSettingsHeaderItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The LinearLayout argument becomes contentLayout and the TextView becomes headerText. This
     * ordering is the reverse of the fields.
     */
    public FmFmSettingsHeaderItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.contentLayout = linearLayout;
        this.headerText = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
