/*
 * Binds fragment_voicemail, whose root must be a FrameLayout. bind looks up ten views by id under
 * the root in a fixed order: content frame, date, duration, name, play icon, title, swipe
 * container, the swipe list include, loading layout and space warning view. The include is bound
 * on the spot through VoicemailSwipeListLayoutBinding and stored as that binding. The first id not
 * found ends the search and is named in a NullPointerException, and inflate builds the tree and
 * runs the same bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.FontTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentVoicemailBinding implements ViewBinding {

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final FontTextView dateText;

    @NonNull
    public final FontTextView durationText;

    @NonNull
    public final FontTextView nameText;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout swipeContainer;

    /**
     * Holds the binding built from the include's root, not the root view itself.
     */
    @NonNull
    public final VoicemailSwipeListLayoutBinding swipeListLayout;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    /**
     * loadingLayout and spaceWarningView are plain View fields, so bind places no constraint on
     * their concrete type.
     */
    @NonNull
    public final View loadingLayout;

    @NonNull
    public final View spaceWarningView;

    /**
     * Argument order follows bind's lookups, not field order. dateText, durationText, nameText and
     * titleText are all FontTextView, and loadingLayout and spaceWarningView are both View, so a
     * swap within either group compiles.
     */
    public FragmentVoicemailBinding(
        @NonNull FrameLayout rootLayout,
        @NonNull FrameLayout contentFrame,
        @NonNull FontTextView dateText,
        @NonNull FontTextView durationText,
        @NonNull FontTextView nameText,
        @NonNull ImageView playIcon,
        @NonNull FontTextView titleText,
        @NonNull LinearLayout swipeContainer,
        @NonNull VoicemailSwipeListLayoutBinding swipeListLayout,
        @NonNull View loadingLayout,
        @NonNull View spaceWarningView
    ) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.dateText = dateText;
        this.durationText = durationText;
        this.nameText = nameText;
        this.playIcon = playIcon;
        this.swipeContainer = swipeContainer;
        this.swipeListLayout = swipeListLayout;
        this.titleText = titleText;
        this.loadingLayout = loadingLayout;
        this.spaceWarningView = spaceWarningView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentVoicemailBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup so that, after a break, it names the view that was not
        // found.
        missingId: {
            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }
            id = R.id.date_text;
            FontTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.duration_text;
            FontTextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.nameText;
            FontTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.titleText;
            FontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.swipe_container;
            LinearLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }
            id = R.id.swipe_list_layout;
            View swipeListLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeListLayout == null) {
                break missingId;
            }
            // The include is bound before loading_layout and space_warning_view are searched. An
            // exception from VoicemailSwipeListLayoutBinding.bind therefore surfaces before any
            // missing-view error for those two.
            VoicemailSwipeListLayoutBinding binding_swipeListLayout = VoicemailSwipeListLayoutBinding.bind(swipeListLayout);
            id = R.id.loading_layout;
            View loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.space_warning_view;
            View spaceWarningView = ViewBindings.findChildViewById(rootView, id);
            if (spaceWarningView == null) {
                break missingId;
            }
            // The root cast assumes a FrameLayout root; any other type throws ClassCastException
            // instead of the missing-view exception.
            return new FragmentVoicemailBinding((FrameLayout) rootView, contentFrame, dateText, durationText, nameText, playIcon, titleText, swipeContainer, binding_swipeListLayout, loadingLayout, spaceWarningView);
        }
        // Reached only through a break. getResourceName maps the stored id to its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentVoicemailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVoicemailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root itself. The addView below runs only when
        // asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_voicemail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
