/*
 * View binding for the back-to-call banner, whose content is inflated directly into a
 * BackToCallLayout parent. bind() then finds four required children under that parent and keeps
 * the parent itself as root. There is no parentless inflate overload because the content has no
 * root of its own to return.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.activecall.ActiveCallAnimatedEqualizerWidget;
import net.evvotec.sip.ui.component.widgets.activecall.BackToCallLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class BackToCallBinding implements ViewBinding {

    /**
     * This root is the parent handed to inflate, not a view created by the layout.
     */
    public final BackToCallLayout rootView;

    public final ActiveCallAnimatedEqualizerWidget animatedEqualizer;

    public final AppCompatImageView networkQualityIcon;

    public final AppCompatTextView subtitle;

    public final AppCompatTextView title;

    /**
     * Both text views share a type: the first argument becomes subtitle and the second
     * title. Swapping them still compiles.
     */
    public BackToCallBinding(BackToCallLayout backToCallLayout, ActiveCallAnimatedEqualizerWidget activeCallAnimatedEqualizerWidget, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = backToCallLayout;
        this.animatedEqualizer = activeCallAnimatedEqualizerWidget;
        this.networkQualityIcon = appCompatImageView;
        this.subtitle = appCompatTextView;
        this.title = appCompatTextView2;
    }

    @Override
    public BackToCallLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackToCallBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: the four lookups run in order equalizer, network icon, title, subtitle,
        // and the first null result breaks out with id naming that view.
        missingId: {
            id = R.id.animatedEqualizer;
            // ActiveCallAnimatedEqualizerWidget is an app widget; assigning the generic lookup
            // result casts it, so the layout must use that class here.
            ActiveCallAnimatedEqualizerWidget animatedEqualizer = ViewBindings.findChildViewById(rootView, id);
            if (animatedEqualizer == null) {
                break missingId;
            }
            id = R.id.networkQualityIcon;
            AppCompatImageView networkQualityIcon = ViewBindings.findChildViewById(rootView, id);
            if (networkQualityIcon == null) {
                break missingId;
            }
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // Subtitle is passed before title to match the constructor, even though title was
            // looked up first; that lookup order only affects which missing id is reported.
            return new BackToCallBinding((BackToCallLayout) rootView, animatedEqualizer, networkQualityIcon, subtitle, title);
        }
        // getResourceName turns the numeric id into its full resource name; for example, a missing
        // subtitle produces a message naming the subtitle id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The layout is a merge: it is inflated into parent, which must be the BackToCallLayout.
     */
    @NonNull
    public static BackToCallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because it is both the inflate target and
        // the view that bind later searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent and returns parent, which is why
        // bind receives parent and not the result.
        inflater.inflate(R.layout.back_to_call, parent);
        return bind(parent);
    }
}
