package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the rating dialog's image and its two buttons. getRoot always returns the ConstraintLayout
 * passed in.
 */
public final class DialogAppRatingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ratingImage;
    @NonNull
    public final Button positiveButton;
    @NonNull
    public final Button negativeButton;

    /**
     * Both buttons have the same type, so only position tells them apart. The first argument
     * becomes positiveButton and the second becomes negativeButton.
     */
    public DialogAppRatingBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull Button button, @NonNull Button button2) {
        this.rootLayout = rootLayout;
        this.ratingImage = imageView;
        this.positiveButton = button;
        this.negativeButton = button2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
