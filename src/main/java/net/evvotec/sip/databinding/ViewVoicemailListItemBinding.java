/*
 * Gives typed access to the views of one voicemail list row. Both inflate overloads inflate the
 * row layout and pass its root to bind. bind looks up eighteen required child views by id and
 * stops at the first missing one with a NullPointerException that names that id. Otherwise it
 * hands the root and all eighteen views to the constructor, and getRoot later returns that same
 * ConstraintLayout.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ViewVoicemailListItemBinding implements ViewBinding {

    /**
     * Found in bind by R.id.avatar_image.
     */
    public final SelectableAvatarView avatar;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout controlsLayout;

    public final TextView dateText;

    public final TextView durationText;

    /**
     * A plain View, found by R.id.voicemail_separator.
     */
    public final View divider;

    public final ImageView icon;

    public final ImageView menuIcon;

    public final TextView nameText;

    public final ImageView playButton;

    public final AppCompatSeekBar progressSeekBar;

    public final TextView senderText;

    public final TextView speedText;

    public final ImageView statusIcon;

    /**
     * Looked up by R.id.title, not by a voicemail-prefixed id.
     */
    public final TextView timeText;

    /**
     * Found by R.id.btn_show_more_text; in bind its local variable is named title.
     */
    public final TextView btnShowMoreText;

    /**
     * Arguments follow the lookup order in bind, not the field order: root, avatar, voicemail
     * icon, status icon, show-more text, menu icon, badge icon, content layout, duration, date,
     * divider, controls layout, sender, seek bar, play button, speed, time, name, loading bar.
     * Many arguments share a type, so swapping two ImageViews or TextViews still compiles but
     * binds the wrong view to a field.
     */
    public ViewVoicemailListItemBinding(ConstraintLayout rootView, SelectableAvatarView selectableAvatarView, ImageView imageView, ImageView imageView2, TextView textView, ImageView imageView3, ImageView imageView4, ConstraintLayout constraintLayout, TextView textView2, TextView textView3, View view, ConstraintLayout constraintLayout2, TextView textView4, AppCompatSeekBar appCompatSeekBar, ImageView imageView5, TextView textView5, TextView textView6, TextView textView7, ProgressBar progressBar) {
        this.rootView = rootView;
        this.avatar = selectableAvatarView;
        this.icon = imageView;
        this.statusIcon = imageView2;
        this.btnShowMoreText = textView;
        this.menuIcon = imageView3;
        this.badgeIcon = imageView4;
        this.contentLayout = constraintLayout;
        this.durationText = textView2;
        this.dateText = textView3;
        this.divider = view;
        this.controlsLayout = constraintLayout2;
        this.senderText = textView4;
        this.progressSeekBar = appCompatSeekBar;
        this.playButton = imageView5;
        this.speedText = textView5;
        this.timeText = textView6;
        this.nameText = textView7;
        this.loadingBar = progressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * rootView, badgeIcon and loadingBar are declared here but are assigned in the constructor
     * like the other fields.
     */
    public final ConstraintLayout rootView;

    public final ImageView badgeIcon;

    public final ProgressBar loadingBar;

    /**
     * rootView must be the root of the row layout. It is cast to ConstraintLayout only after all
     * lookups succeed, so a root of another type with every child present fails with
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public static ViewVoicemailListItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for failures. Each step stores its id in id before
        // the lookup, and a null result breaks out with that id still set, so the message names
        // the first missing view in this order. For example, if both the date text and the name
        // text are absent, the message names voicemail_date_text and the later lookups never run.
        missingId: {
            id = R.id.avatar_image;
            SelectableAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.voicemail_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.voicemail_status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            id = R.id.btn_show_more_text;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.voicemail_menu_icon;
            ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }
            id = R.id.voicemail_badge_icon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }
            id = R.id.voicemail_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.voicemail_duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.voicemail_date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.voicemail_separator;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.voicemail_controls_layout;
            ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlsLayout == null) {
                break missingId;
            }
            id = R.id.voicemail_sender_text;
            TextView senderText = ViewBindings.findChildViewById(rootView, id);
            if (senderText == null) {
                break missingId;
            }
            id = R.id.voicemail_progress_seek_bar;
            AppCompatSeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (progressSeekBar == null) {
                break missingId;
            }
            id = R.id.voicemail_play_button;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }
            id = R.id.voicemail_speed_text;
            TextView speedText = ViewBindings.findChildViewById(rootView, id);
            if (speedText == null) {
                break missingId;
            }
            // The view stored in timeText is the one with id title.
            id = R.id.title;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }
            id = R.id.voicemail_name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.voicemail_loading_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups returned non-null views.
            return new ViewVoicemailListItemBinding((ConstraintLayout) rootView, avatar, icon, statusIcon, title, menuIcon, badgeIcon, contentLayout, durationText, dateText, divider, controlsLayout, senderText, progressSeekBar, playButton, speedText, timeText, nameText, progressBar);
        }
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewVoicemailListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the row root gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVoicemailListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the row root itself rather
        // than the parent. parent is still passed so the inflater can build layout params for the
        // root.
        View root = inflater.inflate(R.layout.view_voicemail_list_item, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        // The root is attached before bind runs, so if bind throws, the root stays in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
