package net.evvotec.anymeeting.meeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.AnnotationButton;
import net.evvotec.anymeeting.meeting.ui.features.annotationtool.view.AnnotationLayout;
import net.evvotec.anymeeting.meeting.ui.features.common.widgets.BadgeImageView;

/**
 * The root is the ConstraintLayout passed first. Two more ConstraintLayouts and a MotionLayout are
 * held beside it, and rootLayout and getRoot give the same view.
 */
public final class FragmentToolbarBinding implements ViewBinding {
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final AnnotationLayout annotationLayout;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final AnnotationButton annotationButton;
    @NonNull
    public final BadgeImageView firstBadge;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MotionLayout motionLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ConstraintLayout thirdLayout;
    @NonNull
    public final BadgeImageView secondBadge;

    /**
     * Seventeen arguments in a fixed order: five ImageView, three ConstraintLayout, two
     * LinearLayout and two BadgeImageView. Same-typed ones are told apart only by position, so a
     * swap compiles and binds the wrong view.
     */
    public FragmentToolbarBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull AnnotationButton annotationButton,
            @NonNull AnnotationLayout annotationLayout,
            @NonNull MotionLayout motionLayout,
            @NonNull ImageView firstIcon,
            @NonNull LinearLayout firstLayout,
            @NonNull ConstraintLayout secondLayout,
            @NonNull ConstraintLayout thirdLayout,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon,
            @NonNull ImageView fifthIcon,
            @NonNull BadgeImageView firstBadge,
            @NonNull LinearLayout fourthLayout,
            @NonNull LottieAnimationView animationView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull BadgeImageView secondBadge
    ) {
        // Only the first ConstraintLayout argument becomes the root.
        this.rootLayout = constraintLayout;
        this.annotationButton = annotationButton;
        this.annotationLayout = annotationLayout;
        this.motionLayout = motionLayout;
        this.firstIcon = firstIcon;
        // Layout ordinals run across types. firstLayout and fourthLayout are LinearLayout, while
        // secondLayout and thirdLayout are ConstraintLayout.
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.firstBadge = firstBadge;
        this.fourthLayout = fourthLayout;
        this.animationView = animationView;
        this.fragmentContainer = fragmentContainer;
        this.secondBadge = secondBadge;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
