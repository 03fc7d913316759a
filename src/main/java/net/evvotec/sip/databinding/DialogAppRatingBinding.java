/*
 * Ties the dialog_app_rating layout to a ConstraintLayout root plus a rating image and two
 * buttons. bind finds those three children by id and throws on the first one missing. The inflate
 * overloads create the view and feed it to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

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
     * positiveButton and negativeButton are both Button, so swapping the second and third
     * arguments would compile and store each button under the other's name; bind passes positive
     * before negative.
     */
    public DialogAppRatingBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull Button button, @NonNull Button button2) {
        this.rootLayout = rootLayout;
        this.ratingImage = imageView;
        this.positiveButton = button;
        this.negativeButton = button2;
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogAppRatingBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress. For example, when rating_image and
        // positive_button resolve but negative_button does not, the thrown message carries the
        // name of R.id.negative_button.
        missingId: {
            id = R.id.rating_image;
            ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
            if (ratingImage == null) {
                break missingId;
            }
            id = R.id.positive_button;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }
            id = R.id.negative_button;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }
            // Reaching this line means all three lookups returned non-null, so a binding is never
            // partly filled; the root cast requires a ConstraintLayout.
            return new DialogAppRatingBinding((ConstraintLayout) rootView, ratingImage, positiveButton, negativeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment off lets it shape the root's layout params; addView below
        // attaches only on request.
        View root = inflater.inflate(R.layout.dialog_app_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
