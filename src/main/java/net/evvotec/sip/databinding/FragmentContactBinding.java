/*
 * Maps the fragment_contact layout, rooted in a RelativeLayout, to typed fields for header, photo,
 * presence, name, action buttons, a list with progress bar, footer and bottom areas. bind looks up
 * twenty ids in constructor order. Two of them, hunt_group_status and hunt_group_placeholder, are
 * read as plain views and wrapped by ViewHuntGroupStatusBinding.bind and
 * ViewHuntGroupStatusPlaceholderBinding.bind before being kept. The first id that is not found
 * aborts bind with an exception naming it, and inflate builds the layout and ends in bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FragmentContactBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView contactPhoto;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final TextView contactType;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView contactPresenceText;

    @NonNull
    public final TextView titleText;

    /**
     * createButton and favoriteButton are typed LinearLayoutCompat, not Button, so only View and
     * LinearLayoutCompat members are available through these fields.
     */
    @NonNull
    public final LinearLayoutCompat createButton;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final LinearLayoutCompat footerLayout;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final LinearLayoutCompat favoriteButton;

    /**
     * contactPresenceIcon is declared as AppCompatImageView, not ImageView. In the signature it sits
     * between contactPhoto and nameText.
     */
    @NonNull
    public final AppCompatImageView contactPresenceIcon;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * flow is a ConstraintLayout Flow helper, yet it is found and null-checked like any other
     * view, so the layout must contain it.
     */
    @NonNull
    public final Flow flow;

    /**
     * Holds a nested binding, not a view; the views under hunt_group_status are reached through
     * this object's own members.
     */
    @NonNull
    public final ViewHuntGroupStatusBinding huntGroupStatus;

    /**
     * Also a nested binding, built from the hunt_group_placeholder view and kept instead of that
     * view.
     */
    @NonNull
    public final ViewHuntGroupStatusPlaceholderBinding huntGroupPlaceholder;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progress;

    /**
     * Five TextView, five LinearLayoutCompat and three ImageView parameters are matched only by
     * position, so bind's call must follow this exact order.
     */
    public FragmentContactBinding(@NonNull RelativeLayout rootView,
            @NonNull Flow flow, @NonNull LinearLayoutCompat headerLayout,
            @NonNull TextView titleText, @NonNull TextView contactPresenceText,
            @NonNull ImageView contactPhoto, @NonNull AppCompatImageView contactPresenceIcon,
            @NonNull TextView nameText, @NonNull TextView contactType,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayoutCompat createButton,
            @NonNull LinearLayoutCompat favoriteButton, @NonNull ImageView secondaryImage,
            @NonNull TextView secondaryText, @NonNull ViewHuntGroupStatusBinding huntGroupStatus,
            @NonNull ViewHuntGroupStatusPlaceholderBinding huntGroupPlaceholder,
            @NonNull LinearLayoutCompat footerLayout, @NonNull ProgressBar progress,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat bottomLayout,
            @NonNull ImageView bottomImage) {
        this.rootView = rootView;
        this.contactPhoto = contactPhoto;
        this.bottomImage = bottomImage;
        this.secondaryImage = secondaryImage;
        this.contactType = contactType;
        this.nameText = nameText;
        this.secondaryText = secondaryText;
        this.contactPresenceText = contactPresenceText;
        this.titleText = titleText;
        this.createButton = createButton;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.favoriteButton = favoriteButton;
        this.contactPresenceIcon = contactPresenceIcon;
        this.coordinatorLayout = coordinatorLayout;
        this.flow = flow;
        this.huntGroupStatus = huntGroupStatus;
        this.huntGroupPlaceholder = huntGroupPlaceholder;
        this.recyclerView = recyclerView;
        this.progress = progress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContactBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // flow is looked up first, so when several ids are missing and flow is among them, the
            // message names flow.
            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            LinearLayoutCompat headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.contact_presence_text;
            TextView contactPresenceText = ViewBindings.findChildViewById(rootView, id);
            if (contactPresenceText == null) {
                break missingId;
            }
            id = R.id.contact_photo;
            ImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
            if (contactPhoto == null) {
                break missingId;
            }
            id = R.id.contact_presence_icon;
            // contact_presence_icon must be an AppCompatImageView or a subclass; any other class
            // fails the assignment with ClassCastException instead of the missing-view exception.
            AppCompatImageView contactPresenceIcon = ViewBindings.findChildViewById(rootView, id);
            if (contactPresenceIcon == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.contact_type;
            TextView contactType = ViewBindings.findChildViewById(rootView, id);
            if (contactType == null) {
                break missingId;
            }
            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }
            id = R.id.create_button;
            LinearLayoutCompat createButton = ViewBindings.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }
            id = R.id.favorite_button;
            LinearLayoutCompat favoriteButton = ViewBindings.findChildViewById(rootView, id);
            if (favoriteButton == null) {
                break missingId;
            }
            id = R.id.secondary_image;
            ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }
            id = R.id.secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = R.id.hunt_group_status;
            View huntGroupStatus = ViewBindings.findChildViewById(rootView, id);
            if (huntGroupStatus == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root view passes the null check. An
            // exception from that bind leaves this method before the remaining ids are looked up.
            ViewHuntGroupStatusBinding binding_huntGroupStatus = ViewHuntGroupStatusBinding.bind(huntGroupStatus);
            id = R.id.hunt_group_placeholder;
            View huntGroupPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (huntGroupPlaceholder == null) {
                break missingId;
            }
            // As with hunt_group_status, the placeholder view goes to its own binding, and that
            // binding is what the constructor receives.
            ViewHuntGroupStatusPlaceholderBinding binding_huntGroupPlaceholder = ViewHuntGroupStatusPlaceholderBinding.bind(huntGroupPlaceholder);
            id = R.id.footer_layout;
            LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            LinearLayoutCompat bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.bottom_image;
            ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }
            // The RelativeLayout cast runs last, after twenty lookups and both nested binds; any
            // other root class throws ClassCastException.
            return new FragmentContactBinding((RelativeLayout) rootView, flow, headerLayout, titleText, contactPresenceText, contactPhoto, contactPresenceIcon, nameText, contactType, coordinatorLayout, createButton, favoriteButton, secondaryImage, secondaryText, binding_huntGroupStatus, binding_huntGroupPlaceholder, footerLayout, progress, recyclerView, bottomLayout, bottomImage);
        }
        // For example, if hunt_group_placeholder is absent, the first fourteen lookups succeed,
        // the hunt-group status binding already built is dropped, and the message names
        // hunt_group_placeholder.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation with attach false returns the layout's root for bind. A true attachToParent
        // then calls addView on parent, which must not be null.
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
