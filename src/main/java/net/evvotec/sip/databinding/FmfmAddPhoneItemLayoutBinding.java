/*
 * Connects the fmfm_add_phone_item_layout views to a LinearLayout root with label and value
 * TextViews. bind looks up label_text then value_text and throws on the first one absent. inflate
 * creates the view and passes it to bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import net.evvotec.sip.R;

public final class FmfmAddPhoneItemLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;

    /**
     * Both text parameters are TextView, so position alone separates labelText from valueText;
     * bind passes label first.
     */
    public FmfmAddPhoneItemLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull TextView labelText, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FmfmAddPhoneItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id holds the id being searched. For example, with label_text present and value_text
        // absent, the break leaves id at R.id.value_text and the message names that resource.
        missingId: {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            // The root cast requires a LinearLayout and throws ClassCastException otherwise.
            return new FmfmAddPhoneItemLayoutBinding((LinearLayout) rootView, labelText, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmfmAddPhoneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmfmAddPhoneItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView below attaches the root when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fmfm_add_phone_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
