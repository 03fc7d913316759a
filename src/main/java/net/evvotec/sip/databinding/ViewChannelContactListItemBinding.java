package net.evvotec.sip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.ui.component.widgets.avatar.AvatarWithPresenceView;

/**
 * Holds the views of one channel contact list row. When built through inflate, every field is
 * non-null, because any null lookup aborts with an exception.
 */
public final class ViewChannelContactListItemBinding implements ViewBinding {
    public final AvatarWithPresenceView avatar;
    public final ImageView icon;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TextView status;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Arguments are stored in a different order than the fields are declared. Title, subtitle and
     * status are the last three text views, in that order.
     */
    public ViewChannelContactListItemBinding(ConstraintLayout constraintLayout, AvatarWithPresenceView avatarWithPresenceView, ImageView imageView, ProgressBar progressBar2, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = constraintLayout;
        this.avatar = avatarWithPresenceView;
        this.icon = imageView;
        this.progressBar = progressBar2;
        this.title = textView;
        this.subtitle = textView2;
        this.status = textView3;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without attaching to viewGroup, so the caller adds getRoot() itself. The layout's
     * root must be a ConstraintLayout or the final cast fails.
     */
    public static ViewChannelContactListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558837, viewGroup, false);
        // i always holds the id about to be looked up, so the exception below names the first view
        // that came back null.
        int i = 2131362004;
        AvatarWithPresenceView avatarWithPresenceView = (AvatarWithPresenceView) ViewBindings.a(2131362004, inflate);
        if (avatarWithPresenceView != null) {
            i = 2131362360;
            ImageView imageView = (ImageView) ViewBindings.a(2131362360, inflate);
            if (imageView != null) {
                i = 2131362363;
                ProgressBar progressBar2 = (ProgressBar) ViewBindings.a(2131362363, inflate);
                if (progressBar2 != null) {
                    i = 2131362364;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.a(2131362364, inflate);
                    if (frameLayout != null) {
                        i = 2131362384;
                        TextView textView = (TextView) ViewBindings.a(2131362384, inflate);
                        if (textView != null) {
                            i = 2131362722;
                            TextView textView2 = (TextView) ViewBindings.a(2131362722, inflate);
                            if (textView2 != null) {
                                i = 2131362937;
                                TextView textView3 = (TextView) ViewBindings.a(2131362937, inflate);
                                if (textView3 != null) {
                                    return new ViewChannelContactListItemBinding((ConstraintLayout) inflate, avatarWithPresenceView, imageView, progressBar2, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id in i into its
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
