package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.avatar.AvatarWithPresenceView;

public final class ViewFoundChannelListItemBinding implements ViewBinding {
    public final AvatarWithPresenceView avatar;
    public final TextView detail;
    public final ImageView icon;
    public final TextView name;
    public final TextView phone;
    public final ConstraintLayout rootLayout;
    public final TextView status;

    /**
     * Argument order is root, avatar, name, icon, phone, detail, status. The four text views share
     * one type, so a misplaced one still compiles.
     */
    public ViewFoundChannelListItemBinding(ConstraintLayout constraintLayout, AvatarWithPresenceView avatarWithPresenceView, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootLayout = constraintLayout;
        this.avatar = avatarWithPresenceView;
        this.name = textView;
        this.icon = imageView;
        this.phone = textView2;
        this.detail = textView3;
        this.status = textView4;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
