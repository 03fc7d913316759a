/*
 * Binds the fm_fm_settings_header_item layout to a LinearLayout root with a header TextView and an
 * inner LinearLayout for content. bind looks up contentLayout before header_text and throws naming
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

public final class FmFmSettingsHeaderItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Arguments arrive as root, contentLayout, headerText, which is not the order the fields are
     * declared in; bind passes them in this parameter order.
     */
    public FmFmSettingsHeaderItemBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.contentLayout = linearLayout;
        this.headerText = textView;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FmFmSettingsHeaderItemBinding bind(@NonNull View rootView) {
        int id;
        // contentLayout is searched first, so if both children are absent only R.id.contentLayout
        // is reported. If only header_text is missing, id was already reassigned to it, so the
        // message names header_text.
        missingId: {
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            // The LinearLayout cast on the root throws ClassCastException if the layout's top
            // element is another type.
            return new FmFmSettingsHeaderItemBinding((LinearLayout) rootView, contentLayout, headerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmFmSettingsHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmFmSettingsHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment off applies its layout params; the root joins parent only
        // through addView.
        View root = inflater.inflate(R.layout.fm_fm_settings_header_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
