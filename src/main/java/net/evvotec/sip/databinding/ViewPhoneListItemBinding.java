/*
 * Binds the phone list item, a LinearLayout root with a required label and number text view. bind
 * checks label, then number, and throws naming the first one missing. inflate creates the view,
 * optionally attaches it, then calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class ViewPhoneListItemBinding implements ViewBinding {
    public final TextView label;
    public final TextView number;
    public final LinearLayout rootLayout;

    /**
     * textView becomes label and textView2 becomes number, so the argument order matters.
     */
    public ViewPhoneListItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootLayout = linearLayout;
        this.label = textView;
        this.number = textView2;
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewPhoneListItemBinding bind(@NonNull View rootView) {
        // id names the current lookup, so a break reports the missing view.
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.number;
            TextView number = ViewBindings.findChildViewById(rootView, id);
            if (number == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, and any other root type throws.
            return new ViewPhoneListItemBinding((LinearLayout) rootView, label, number);
        }
        // For example, a layout with a label but no number reports R.id.number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewPhoneListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhoneListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_phone_list_item, parent, false);
        // A null parent throws here if attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
