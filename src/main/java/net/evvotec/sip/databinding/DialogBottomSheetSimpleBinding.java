/*
 * Binds the dialog_bottom_sheet_simple layout to a ConstraintLayout root with an action button,
 * two images and two texts. There is no bind method here. The two-argument inflate both inflates
 * and resolves the five children. The three-argument form calls it and then handles attachment,
 * and the one-argument form passes no parent.
 */
package net.evvotec.sip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evvotec.sip.R;
import androidx.annotation.Nullable;

public final class DialogBottomSheetSimpleBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final TextView subtitleText;

    /**
     * Parameter order fixes the mapping: the first ImageView becomes iconImage and the second
     * endIcon, and the first TextView becomes titleText and the second subtitleText.
     */
    public DialogBottomSheetSimpleBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button button, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull TextView textView2) {
        this.rootLayout = rootLayout;
        this.actionButton = button;
        this.iconImage = imageView;
        this.titleText = textView;
        this.endIcon = imageView2;
        this.subtitleText = textView2;
    }

    @NonNull
    public static DialogBottomSheetSimpleBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is inflated against viewGroup but never attached here, so the three-argument
        // overload alone decides whether addView runs.
        View inflate = layoutInflater.inflate(R.layout.dialog_bottom_sheet_simple, viewGroup, false);
        // i is set to each id just before its lookup, so the nested checks fall through to the
        // throw with i naming the first absent view. For example, if actionButton, icon_image and
        // title_text resolve but endIcon does not, the message names R.id.endIcon and
        // subtitle_text is not searched.
        int i = R.id.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.actionButton);
        if (button != null) {
            i = R.id.icon_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_image);
            if (imageView != null) {
                i = R.id.title_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title_text);
                if (textView != null) {
                    i = R.id.endIcon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.endIcon);
                    if (imageView2 != null) {
                        i = R.id.subtitle_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.subtitle_text);
                        if (textView2 != null) {
                            return new DialogBottomSheetSimpleBinding((ConstraintLayout) inflate, button, imageView, textView, imageView2, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogBottomSheetSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSheetSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens only after the children have been resolved, so a layout missing a
        // required view throws before anything is added to parent.
        DialogBottomSheetSimpleBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
