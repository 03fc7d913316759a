/*
 * Binds the fragment_suggestion_item layout, whose root must be a FrameLayout. bind looks up eight
 * children by id in a fixed order (title, subtitle, content layout, action image, name, action
 * layout, badge and detail) and stops at the first absent one with an exception that names it. The
 * found views go into public final fields, so one binding stays tied to one inflated tree. inflate
 * creates that tree and then runs the same checks.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentSuggestionItemBinding implements ViewBinding {

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameters follow bind's lookup order, not field order. titleText, subtitleText and
     * badgeText are all AppCompatTextView, and nameText and detailText are both TextView, so a
     * swap within either group still compiles.
     */
    public FragmentSuggestionItemBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText,
        @NonNull LinearLayout contentLayout,
        @NonNull ImageView actionImage,
        @NonNull TextView nameText,
        @NonNull RelativeLayout actionLayout,
        @NonNull AppCompatTextView badgeText,
        @NonNull TextView detailText
    ) {
        this.rootLayout = rootLayout;
        this.actionImage = actionImage;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.badgeText = badgeText;
        this.detailText = detailText;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentSuggestionItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, and on break it still holds the id that came back
        // null, which is what the exception reports. For example, a layout lacking badge_text
        // passes the first six checks and fails on the seventh, which is named.
        missingId: {
            id = R.id.titleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.action_image;
            ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
            if (actionImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.action_layout;
            RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.badge_text;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            // The FrameLayout cast means a root of another type ends in ClassCastException here,
            // not in the missing-view exception.
            return new FragmentSuggestionItemBinding((FrameLayout) rootView, titleText, subtitleText, contentLayout, actionImage, nameText, actionLayout, badgeText, detailText);
        }
        // getResourceName gives the package:type/entry form, so the message reads like the id in
        // the layout file.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this item's own root. The parent may be passed
        // just to size the root's layout params, which leaves attaching to the caller or to
        // attachToParent; when that flag is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_suggestion_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
