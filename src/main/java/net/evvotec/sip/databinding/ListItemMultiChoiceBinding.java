/*
 * Wraps only the root of list_item_multi_choice. With no id lookups, bind's one failure is a null
 * root.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ListItemMultiChoiceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ListItemMultiChoiceBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ListItemMultiChoiceBinding bind(@NonNull View rootView) {
        // Because @NonNull is not checked when the code runs, this rejects null directly with a
        // message naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemMultiChoiceBinding(rootView);
    }

    @NonNull
    public static ListItemMultiChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemMultiChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the item's root. It is then added to parent only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.list_item_multi_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
