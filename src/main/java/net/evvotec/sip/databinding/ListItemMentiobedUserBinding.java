package net.evvotec.sip.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a LinearLayoutCompat. It holds an avatar image and two AppCompatTextView fields.
 */
public final class ListItemMentiobedUserBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatTextView emailText;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * emailText comes before nameText, and both are AppCompatTextView, so swapping them compiles.
     */
    public ListItemMentiobedUserBinding(
        @NonNull LinearLayoutCompat rootLayout,
        @NonNull AppCompatImageView avatarImage,
        @NonNull AppCompatTextView emailText,
        @NonNull AppCompatTextView nameText
    ) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.emailText = emailText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
