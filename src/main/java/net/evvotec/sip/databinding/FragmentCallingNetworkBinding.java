/*
 * Collects the seven child views of the fragment_calling_network layout, held under a LinearLayout
 * root, into final fields. bind walks the ids in constructor-parameter order, and the first null
 * result jumps out of the missingId block and raises an exception naming that id. The inflate
 * overloads create the layout and always finish in bind, so no binding is returned with a field
 * left unset.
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

public final class FragmentCallingNetworkBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * contentView is typed as plain View, so the lookup for content_view accepts a view of any
     * class.
     */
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
     * Five parameters are TextViews matched by position only, so bind must pass primaryText,
     * secondaryText, tertiaryText, statusText and footerText in exactly this order.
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
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCallingNetworkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = R.id.content_view;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = R.id.tertiaryText;
            TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }
            id = R.id.secondary_layout;
            LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missingId;
            }
            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            return new FragmentCallingNetworkBinding((LinearLayout) rootView, primaryText, contentView, secondaryText, tertiaryText, secondaryLayout, statusText, footerText);
        }
        // Reached only through a break. For example, when status_text is absent, the message reads
        // Missing required view with ID: followed by a name of the form package:id/status_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCallingNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallingNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_calling_network, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
