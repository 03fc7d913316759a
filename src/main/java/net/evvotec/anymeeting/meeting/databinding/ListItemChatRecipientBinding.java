package net.evvotec.anymeeting.meeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemChatRecipientBinding implements ViewBinding {
    public final ImageView avatar;
    public final TextView nameText;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;
    public final ImageView statusIcon;
    public final TextView subtitleText;

    /**
     * Argument order matches the lookup order in inflate: avatar, statusIcon, nameText,
     * subtitleText, then progressBar.
     */
    public ListItemChatRecipientBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, ProgressBar progressBar) {
        this.rootView = constraintLayout;
        this.avatar = imageView;
        this.statusIcon = imageView2;
        this.nameText = textView;
        this.subtitleText = textView2;
        this.progressBar = progressBar;
    }

    /**
     * Inflates without attaching to viewGroup, which only supplies layout parameters, so the
     * caller adds the view itself. The inflated root must be a ConstraintLayout.
     */
    public static ListItemChatRecipientBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131558678, viewGroup, false);
        // i is updated before each lookup, so the thrown message names the first required ID whose
        // result was null.
        int i = 2131361977;
        ImageView imageView = (ImageView) ViewBindings.a(2131361977, view);
        if (imageView != null) {
            i = 2131361979;
            ImageView imageView2 = (ImageView) ViewBindings.a(2131361979, view);
            if (imageView2 != null) {
                i = 2131361980;
                TextView textView = (TextView) ViewBindings.a(2131361980, view);
                if (textView != null) {
                    i = 2131361983;
                    TextView textView2 = (TextView) ViewBindings.a(2131361983, view);
                    if (textView2 != null) {
                        i = 2131362743;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.a(2131362743, view);
                        if (progressBar != null) {
                            return new ListItemChatRecipientBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2, progressBar);
                        }
                    }
                }
            }
        }
        // Every listed child is required and none is optional, so any absent one fails the whole
        // inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
