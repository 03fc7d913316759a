/*
 * Inflates the fragment_e_911_portal layout and holds typed references to its ConstraintLayout
 * root and nine views inside it. Both inflate overloads end in bind, which looks up each view by
 * id in a fixed order and passes them to the constructor. If any lookup comes back null, bind
 * throws before an object is built, so a returned binding never holds a missing view. The fields
 * are final and set once, and getRoot hands back the same root the lookups searched.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentE911PortalBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final WebView webView;

    /**
     * Parameters follow the lookup order in bind, not the field order. subtitleText and titleText
     * are both TextView, so swapping them still compiles but wires each field to the other view.
     */
    public FragmentE911PortalBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull LinearLayout buttonContainer, @NonNull ImageView iconImage, @NonNull ProgressBar loadingBar, @NonNull WebView webView, @NonNull Button actionButton, @NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentE911PortalBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it is the id of the view that was
        // not found, which the error message below reports.
        int id;
        // Any break leaves this labeled block and skips the return, going straight to the error
        // path. Views found before the failing lookup are discarded.
        missingId: {
            id = R.id.subtitle_text;
            // findChildViewById searches below rootView's direct children and returns null if
            // rootView is not a ViewGroup or nothing matches. The result is cast to the variable's
            // type, so a view of another class under this id raises ClassCastException rather than
            // returning null.
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.button_container;
            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.loading_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root class
            // throws ClassCastException here.
            return new FragmentE911PortalBinding((ConstraintLayout) rootView, subtitleText, titleText, buttonContainer, iconImage, loadingBar, webView, actionButton, contentLayout, toolbar);
        }
        // Resource names read package:type/entry, so a missing loading_bar gives a message ending
        // in id/loading_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentE911PortalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentE911PortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout_ attributes become LayoutParams for that parent.
        // The false flag keeps inflate returning the layout root rather than parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_e_911_portal, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
