/*
 * Binds the views of the fragment_call_forwarding layout to typed final fields, so callers can
 * reach them without their own lookups. inflate builds the layout and hands the new root to bind.
 * bind looks up seven child views by id, casts the root to ConstraintLayout and passes everything
 * to the constructor. A lookup that returns null ends the search at once and throws an exception
 * that names the missing id, so a returned binding has every field set.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentCallForwardingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final WebView webView;

    /**
     * Arguments are matched by position only, and two of them are TextViews, so swapping
     * primaryText and secondaryText here or in bind would still compile but tie each field to the
     * other view.
     */
    public FragmentCallForwardingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull LinearLayout contentLayout,
            @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
            @NonNull WebView webView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.progressBar = progressBar;
        this.secondaryText = secondaryText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCallForwardingBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress, so when a break leaves the labelled block,
        // the code after it knows which view was missing.
        int id;
        missingId: {
            id = R.id.primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            // For example, if the layout has no primary_text view, this break skips every later
            // lookup, and the exception message carries the resource name of primary_text, of the
            // form package:id/primary_text.
            if (primaryText == null) {
                break missingId;
            }
            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The cast runs only after all seven lookups succeed, so a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view exception.
            return new FragmentCallForwardingBinding((ConstraintLayout) rootView, primaryText, secondaryText, contentLayout, imageView, progressBar, webView, button);
        }
        // getResourceName turns the numeric id into its readable name, and throws
        // Resources.NotFoundException if the id is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCallForwardingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element of the XML are not turned
        // into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallForwardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView lets the parent supply layout
        // parameters while bind still receives the layout's own root. With attachToParent true,
        // parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_call_forwarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
