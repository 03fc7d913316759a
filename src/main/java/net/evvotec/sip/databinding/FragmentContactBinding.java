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

/**
 * 21 final fields, including two nested bindings. Keeping this binding keeps every one of these
 * views reachable.
 */
public final class FragmentContactBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayoutCompat actionLayout;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final LinearLayoutCompat footerLayout;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final LinearLayoutCompat secondaryLayout;

    /**
     * statusImage is declared as AppCompatImageView, not ImageView. In the signature it sits
     * between avatarImage and nameText.
     */
    @NonNull
    public final AppCompatImageView statusImage;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final Flow flow;

    /**
     * huntGroupStatus and huntGroupPlaceholder are nested bindings rather than views. Reach their
     * views through them; each one's getRoot gives the root of its own layout.
     */
    @NonNull
    public final ViewHuntGroupStatusBinding huntGroupStatus;

    @NonNull
    public final ViewHuntGroupStatusPlaceholderBinding huntGroupPlaceholder;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Five TextViews and five LinearLayoutCompats are passed positionally, interleaved with other
     * types. A swap within either group compiles and binds the wrong view.
     */
    public FragmentContactBinding(@NonNull RelativeLayout rootView,
            @NonNull Flow flow, @NonNull LinearLayoutCompat headerLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull ImageView avatarImage, @NonNull AppCompatImageView statusImage,
            @NonNull TextView nameText, @NonNull TextView detailText,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayoutCompat actionLayout,
            @NonNull LinearLayoutCompat secondaryLayout, @NonNull ImageView secondaryImage,
            @NonNull TextView secondaryText, @NonNull ViewHuntGroupStatusBinding huntGroupStatus,
            @NonNull ViewHuntGroupStatusPlaceholderBinding huntGroupPlaceholder,
            @NonNull LinearLayoutCompat footerLayout, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayoutCompat bottomLayout,
            @NonNull ImageView bottomImage) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.bottomImage = bottomImage;
        this.secondaryImage = secondaryImage;
        this.detailText = detailText;
        this.nameText = nameText;
        this.secondaryText = secondaryText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.secondaryLayout = secondaryLayout;
        this.statusImage = statusImage;
        this.coordinatorLayout = coordinatorLayout;
        this.flow = flow;
        this.huntGroupStatus = huntGroupStatus;
        this.huntGroupPlaceholder = huntGroupPlaceholder;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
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
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.status_image;
            AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }
            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }
            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }
            id = R.id.action_layout;
            LinearLayoutCompat actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.secondary_layout;
            LinearLayoutCompat secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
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
            ViewHuntGroupStatusBinding binding_huntGroupStatus = ViewHuntGroupStatusBinding.bind(huntGroupStatus);
            id = R.id.hunt_group_placeholder;
            View huntGroupPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (huntGroupPlaceholder == null) {
                break missingId;
            }
            ViewHuntGroupStatusPlaceholderBinding binding_huntGroupPlaceholder = ViewHuntGroupStatusPlaceholderBinding.bind(huntGroupPlaceholder);
            id = R.id.footer_layout;
            LinearLayoutCompat footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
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
            return new FragmentContactBinding((RelativeLayout) rootView, flow, headerLayout, titleText, subtitleText, avatarImage, statusImage, nameText, detailText, coordinatorLayout, actionLayout, secondaryLayout, secondaryImage, secondaryText, binding_huntGroupStatus, binding_huntGroupPlaceholder, footerLayout, progressBar, recyclerView, bottomLayout, bottomImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
