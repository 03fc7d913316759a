/*
 * Binds the found channel header layout, a LinearLayout root with a required title and subtitle
 * text view. bind looks up the title first, then the subtitle, and throws naming the first one
 * missing. inflate creates the view, optionally adds it to the parent, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ViewFoundChannelHeaderBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * textView becomes titleText and textView2 becomes subtitleText, so the argument order
     * matters.
     */
    public ViewFoundChannelHeaderBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewFoundChannelHeaderBinding bind(@NonNull View rootView) {
        // id holds the id currently being searched, so the throw below names the missing one.
        int id;
        missingId: {
            // The title is found under R.id.titleText and the subtitle under R.id.subtitle_text.
            // The two ids use different naming styles.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, and any other root type throws ClassCastException.
            return new ViewFoundChannelHeaderBinding((LinearLayout) rootView, titleText, subtitleText);
        }
        // For example, a layout with a title but no subtitle reports the subtitle_text resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewFoundChannelHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFoundChannelHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_found_channel_header, parent, false);
        // attachToParent true with a null parent throws. Attachment happens before the children
        // are checked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
