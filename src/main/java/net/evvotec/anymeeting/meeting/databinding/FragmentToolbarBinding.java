/*
 * Gives typed access to the fragment_toolbar layout, whose ConstraintLayout root holds a custom
 * toolbar ConstraintLayout, a MotionLayout, annotation views, three row layouts, five ImageViews,
 * two BadgeImageViews, a Lottie animation view and a FragmentContainerView. The inflate overloads
 * create the root and pass it to bind, or a caller can bind a root inflated elsewhere. bind
 * resolves all sixteen children by id in declaration order and throws at the first one missing, so
 * a built instance holds no null view.
 */
package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import net.evvotec.anymeeting.meeting.R;
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.AnnotationButton;
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.AnnotationLayout;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.BadgeImageView;

public final class FragmentToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout child, distinct from rootView even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout customToolbar;

    /**
     * MotionLayout is a ConstraintLayout subclass that animates between constraint sets; it is
     * bound here like any other view.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final AnnotationButton firstButton;

    @NonNull
    public final AnnotationLayout annotationLayout;

    /**
     * firstLayout and fourthLayout are LinearLayouts while secondLayout is a ConstraintLayout, so
     * they do not share layout-param types.
     */
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    /**
     * Bound under its own class rather than as a plain ImageView, so the view with this id must be
     * a BadgeImageView.
     */
    @NonNull
    public final BadgeImageView firstBadge;

    @NonNull
    public final BadgeImageView secondBadge;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * A FragmentContainerView; bind only finds it, and no fragment is placed in it here.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Only bind calls this. The five ImageViews, the two badges and the LinearLayouts are matched
     * by position, so reordering same-typed arguments in the call would compile yet bind fields to
     * the wrong views.
     */
    private FragmentToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout customToolbar, @NonNull MotionLayout motionLayout, @NonNull AnnotationButton firstButton, @NonNull AnnotationLayout annotationLayout, @NonNull LinearLayout firstLayout, @NonNull ConstraintLayout secondLayout, @NonNull LinearLayout fourthLayout, @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull BadgeImageView firstBadge, @NonNull BadgeImageView secondBadge, @NonNull LottieAnimationView animationView, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.customToolbar = customToolbar;
        this.motionLayout = motionLayout;
        this.firstButton = firstButton;
        this.annotationLayout = annotationLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.fourthLayout = fourthLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.firstBadge = firstBadge;
        this.secondBadge = secondBadge;
        this.animationView = animationView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root for bind; a non-null parent only gives layout
        // params until the optional addView below.
        View root = inflater.inflate(R.layout.fragment_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the views of an inflated fragment_toolbar layout; a missing view fails with its id name.
     */
    @NonNull
    public static FragmentToolbarBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so with both firstIcon and animationView absent the
        // exception names firstIcon.
        int id;
        id = R.id.customToolbar;
        ConstraintLayout customToolbar = ViewBindings.findChildViewById(rootView, id);
        if (customToolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.motionLayout;
        // The generic result is cast at this assignment, so a plain ConstraintLayout under this id
        // throws ClassCastException rather than being accepted as a MotionLayout.
        MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
        if (motionLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.firstButton;
        AnnotationButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton == null) {
            return missing(rootView, id);
        }
        id = R.id.annotationLayout;
        AnnotationLayout annotationLayout = ViewBindings.findChildViewById(rootView, id);
        if (annotationLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.firstLayout;
        LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
        if (firstLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.secondLayout;
        // Looked up as ConstraintLayout, unlike the LinearLayouts before and after it; changing
        // the view's class in the layout means changing this type too.
        ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
        if (secondLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.fourthLayout;
        LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
        if (fourthLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.firstIcon;
        ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
        if (firstIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.secondIcon;
        ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.thirdIcon;
        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
        if (thirdIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.fourthIcon;
        ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
        if (fourthIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.fifthIcon;
        ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
        if (fifthIcon == null) {
            return missing(rootView, id);
        }
        id = R.id.firstBadge;
        BadgeImageView firstBadge = ViewBindings.findChildViewById(rootView, id);
        if (firstBadge == null) {
            return missing(rootView, id);
        }
        id = R.id.secondBadge;
        BadgeImageView secondBadge = ViewBindings.findChildViewById(rootView, id);
        if (secondBadge == null) {
            return missing(rootView, id);
        }
        id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            return missing(rootView, id);
        }
        id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            return missing(rootView, id);
        }
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        return new FragmentToolbarBinding((ConstraintLayout) rootView, customToolbar, motionLayout, firstButton, annotationLayout, firstLayout, secondLayout, fourthLayout, firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, firstBadge, secondBadge, animationView, fragmentContainer);
    }

    /**
     * Always throws; declared with the binding type so bind can write return missing(rootView,
     * id).
     */
    private static FragmentToolbarBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
