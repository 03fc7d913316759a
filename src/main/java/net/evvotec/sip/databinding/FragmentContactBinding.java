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
    public View getRoot() {
        return rootView;
    }
}
