package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * contentView is typed as plain View, so only View methods are available on it without a cast.
 */
public final class FragmentCallingNetworkBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View contentView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final LinearLayout secondaryLayout;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tertiaryText;

    /**
     * Five TextView arguments are passed positionally. Reordering them compiles but puts each view
     * in the wrong field.
     */
    public FragmentCallingNetworkBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
            @NonNull View contentView, @NonNull TextView secondaryText,
            @NonNull TextView tertiaryText, @NonNull
            LinearLayout secondaryLayout, @NonNull TextView statusText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.footerText = footerText;
        this.primaryText = primaryText;
        this.secondaryLayout = secondaryLayout;
        this.secondaryText = secondaryText;
        this.statusText = statusText;
        this.tertiaryText = tertiaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
