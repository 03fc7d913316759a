/*
 * Maps the dialog_call_rating_layout views onto a LinearLayout root, a title text, a subtitle text
 * and the app's own RatingBar widget from ui.widgets. bind searches the three children in that
 * order and throws on the first one missing. inflate produces the tree and passes it through bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.evvotec.sip.ui.widgets.RatingBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class DialogCallRatingLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RatingBar ratingBar;

    /**
     * Each argument is stored unchanged with no check, so callers other than bind must guarantee
     * non-null views themselves.
     */
    public DialogCallRatingLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RatingBar ratingBar) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingBar = ratingBar;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogCallRatingLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The ids are spelled titleText, subtitle_text and rating_bar, and the layout must match
        // them exactly. If subtitle_text is absent, the message names it and rating_bar is not
        // searched.
        missingId: {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            // The LinearLayout cast on the root throws ClassCastException if the layout's top
            // element is of another type.
            return new DialogCallRatingLayoutBinding((LinearLayout) rootView, titleText, subtitleText, ratingBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCallRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallRatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; the root is attached by the addView below
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_call_rating_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
