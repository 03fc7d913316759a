package net.evvotec.anymeeting.calendar.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a ConstraintLayout holding an avatar, a name, a status icon and an email.
 */
public final class ListItemAttendeeLargeBinding implements ViewBinding {

    public final ImageView avatarImage;

    public final TextView emailText;

    public final TextView nameText;

    public final ConstraintLayout rootLayout;

    public final ImageView statusIcon;

    /**
     * The second and fourth arguments are ImageViews: avatarImage, then statusIcon. The third and
     * fifth are TextViews: nameText, then emailText.
     */
    public ListItemAttendeeLargeBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.avatarImage = imageView;
        this.nameText = textView;
        this.statusIcon = imageView2;
        this.emailText = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
