/*
 * Binds the top_bar layout: a ConstraintLayout root with an action text, an icon, a subtitle and a
 * title. bind requires all four, in that order, and throws a NullPointerException naming the first
 * id it cannot find. The inflate overloads inflate without attaching, attach to the parent on
 * request, and hand the root to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class TopBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatTextView actionText;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView subtitleText;
    /**
     * Comes from the id title, while subtitleText comes from subtitle_text.
     */
    public final AppCompatTextView titleText;

    /**
     * Three AppCompatTextView parameters fill action, subtitle and title in that order (the order of their ids). A swap
     * compiles but mislabels fields.
     */
    public TopBarBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        this.rootView = constraintLayout;
        this.actionText = appCompatTextView;
        this.iconImage = appCompatImageView;
        this.subtitleText = appCompatTextView2;
        this.titleText = appCompatTextView3;
    }

    /**
     * The first lookup feeds actionText, the third subtitleText and the fourth titleText. i names
     * the first ID missing, and the root must be a ConstraintLayout.
     */
    public static TopBarBinding bind(View view) {
        int i = R.id.action_text;
        // A view under action_text that is not an AppCompatTextView throws ClassCastException here
        // rather than being reported as missing.
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.action_text);
        if (appCompatTextView != null) {
            i = R.id.icon_image;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
            if (appCompatImageView != null) {
                i = R.id.subtitle_text;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.subtitle_text);
                if (appCompatTextView2 != null) {
                    // title is checked last; e.g. if only it is missing, three lookups pass and
                    // the message names the id title.
                    i = R.id.title;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (appCompatTextView3 != null) {
                        return new TopBarBinding((ConstraintLayout) view, appCompatTextView, appCompatImageView, appCompatTextView2, appCompatTextView3);
                    }
                }
            }
        }
        // getResourceName renders i as package:type/name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so a supplied parent only lends layout parameters and bind receives
        // the ConstraintLayout root.
        View root = inflater.inflate(R.layout.top_bar, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
