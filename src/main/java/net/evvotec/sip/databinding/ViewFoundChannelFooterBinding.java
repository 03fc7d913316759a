/*
 * Binds the found channel footer layout, a LinearLayout root holding one required text view. bind
 * checks for the text child and throws, naming it, if it is absent. inflate creates the view,
 * optionally attaches it, then calls bind.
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

public final class ViewFoundChannelFooterBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView text;

    /**
     * linearLayout becomes the root and textView becomes text.
     */
    public ViewFoundChannelFooterBinding(LinearLayout linearLayout, TextView textView) {
        this.rootLayout = linearLayout;
        this.text = textView;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * The root must be a LinearLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static ViewFoundChannelFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            return new ViewFoundChannelFooterBinding((LinearLayout) rootView, text);
        }
        // With only one lookup, a failure here always names R.id.text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewFoundChannelFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFoundChannelFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_found_channel_footer, parent, false);
        // A null parent throws here. The view is attached before bind runs, so it stays attached
        // even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
