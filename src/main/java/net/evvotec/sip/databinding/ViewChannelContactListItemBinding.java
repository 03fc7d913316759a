/*
 * Inflates the channel contact list item layout and wraps its views in final, typed fields. The
 * two-argument inflate looks up every required child in a fixed order and throws at the first one
 * that is missing. The three-argument inflate builds on it and can then attach the root to a
 * parent. The root must be a ConstraintLayout, because it is cast without a check.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

/**
 * Holds the root and six child views. Every field is assigned once in the constructor and never
 * changes afterwards.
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
     * The parameter order differs from the field order. The three TextViews map to title, subtitle
     * and status in that order, so callers pass the first line, then the middle line, then the
     * second line.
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
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters. Attaching is left
     * to the three-argument overload.
     */
    public static ViewChannelContactListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.view_channel_contact_list_item, viewGroup, false);
        // i tracks the id being checked so the final throw can name the first missing view. Each
        // successful lookup moves it on to the next id.
        int i = R.id.avatar_image;
        AvatarWithPresenceView avatarWithPresenceView = (AvatarWithPresenceView) ViewBindings.findChildViewById(inflate, R.id.avatar_image);
        if (avatarWithPresenceView != null) {
            i = R.id.icon_action;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_action);
            if (imageView != null) {
                i = R.id.icon_progress;
                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.icon_progress);
                if (progressBar2 != null) {
                    i = R.id.icon_container;
                    // icon_container must exist for the binding to succeed, although it is not
                    // kept in a field.
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.icon_container);
                    if (frameLayout != null) {
                        i = R.id.first_line;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.first_line);
                        if (textView != null) {
                            i = R.id.middle_line;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.middle_line);
                            if (textView2 != null) {
                                i = R.id.second_line;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.second_line);
                                if (textView3 != null) {
                                    // Reached only when all seven lookups returned non-null views.
                                    return new ViewChannelContactListItemBinding((ConstraintLayout) inflate, avatarWithPresenceView, imageView, progressBar2, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. For example, if icon_progress is absent, i
        // still holds R.id.icon_progress and the message carries its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewChannelContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the root gets no parent layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewChannelContactListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Binding happens before attaching, so a missing child throws before the root is ever
        // added to the parent.
        ViewChannelContactListItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call throws.
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
