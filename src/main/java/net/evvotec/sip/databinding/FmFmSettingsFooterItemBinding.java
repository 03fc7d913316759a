/*
 * Binds the fm_fm_settings_footer_item layout to a LinearLayout root with a footer TextView and a
 * LinearLayout of actions. bind looks up actionsLayout before footer_text and throws naming
 * whichever is missing first.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FmFmSettingsFooterItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView footerText;
    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * Parameter order differs from field order: the second argument is actionsLayout and the third
     * is footerText, and bind passes them in exactly that sequence.
     */
    public FmFmSettingsFooterItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.footerText = textView;
        this.actionsLayout = linearLayout;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FmFmSettingsFooterItemBinding bind(@NonNull View rootView) {
        int id;
        // If actionsLayout is absent, the break happens with id at R.id.actionsLayout and
        // footer_text is not searched. If only footer_text is absent, id was reassigned to it
        // first, so the message names footer_text.
        missingId: {
            id = R.id.actionsLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new FmFmSettingsFooterItemBinding((LinearLayout) rootView, actionsLayout, footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmFmSettingsFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFmSettingsFooterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; addView attaches the root when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fm_fm_settings_footer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
