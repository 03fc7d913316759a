/*
 * Binds the message history list item, a ConstraintLayout root with eleven required children.
 * These include an avatar, a counter, several image indicators and text views. bind looks them up
 * in a fixed order and throws naming the first id not found. inflate creates the view, optionally
 * attaches it to a parent, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.component.widgets.CounterView;
import net.evvotec.sip.ui.component.widgets.FontTextView;
import net.evvotec.sip.ui.component.widgets.avatar.SelectableAvatarWithPresenceView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

/**
 * All fields are final and set once. The five ImageView fields are distinguished only by name.
 */
public final class ViewMessageHistoryListItemBinding implements ViewBinding {
    public final SelectableAvatarWithPresenceView avatar;
    public final ImageView attachment;
    public final ImageView badge;
    public final CounterView counter;
    public final ImageView icon;
    public final ImageView indicator;
    public final FontTextView message;
    public final TextView time;
    public final ImageView checkmark;
    public final ConstraintLayout rootLayout;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The arguments follow bind's lookup order: title, avatar, subtitle, icon, badge, counter,
     * indicator, time, checkmark, message, attachment. The five ImageView and three TextView
     * parameters can be swapped without a compile error.
     */
    public ViewMessageHistoryListItemBinding(ConstraintLayout constraintLayout, TextView textView, SelectableAvatarWithPresenceView selectableAvatarWithPresenceView, TextView textView2, ImageView imageView, ImageView imageView2, CounterView counterView, ImageView imageView3, TextView textView3, ImageView imageView4, FontTextView fontTextView, ImageView imageView5) {
        this.rootLayout = constraintLayout;
        this.title = textView;
        this.avatar = selectableAvatarWithPresenceView;
        this.subtitle = textView2;
        this.icon = imageView;
        this.badge = imageView2;
        this.counter = counterView;
        this.indicator = imageView3;
        this.time = textView3;
        this.checkmark = imageView4;
        this.message = fontTextView;
        this.attachment = imageView5;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewMessageHistoryListItemBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the throw after the block can name it.
        int id;
        // A break from any check below skips the return and reaches the throw.
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.avatar;
            // The avatar must be the selectable avatar widget class, or the assignment throws
            // ClassCastException.
            SelectableAvatarWithPresenceView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.counter;
            CounterView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }
            id = R.id.indicator;
            ImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.checkmark;
            ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }
            id = R.id.message;
            // message is typed as FontTextView, so the layout must use that class for this id.
            FontTextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.attachment;
            ImageView attachment = ViewBindings.findChildViewById(rootView, id);
            if (attachment == null) {
                break missingId;
            }
            // Reached only when all eleven children exist. The root is cast to ConstraintLayout.
            return new ViewMessageHistoryListItemBinding((ConstraintLayout) rootView, title, avatar, subtitle, icon, badge, counter, indicator, time, checkmark, message, attachment);
        }
        // For example, if the lookups succeed up to time but checkmark is absent, id holds
        // R.id.checkmark and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewMessageHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageHistoryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_message_history_list_item, parent, false);
        // attachToParent true requires a non-null parent. The view is added before bind checks the
        // children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
