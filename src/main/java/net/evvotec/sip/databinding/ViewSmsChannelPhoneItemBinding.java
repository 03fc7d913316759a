/*
 * Wraps the root of the SMS channel phone item layout and resolves no children. bind checks the
 * root for null and keeps it. inflate creates the view, optionally attaches it to a parent, then
 * calls bind.
 */
package net.evvotec.sip.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import net.evvotec.sip.R;

public final class ViewSmsChannelPhoneItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ViewSmsChannelPhoneItemBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ViewSmsChannelPhoneItemBinding bind(@NonNull View rootView) {
        // Fails fast with the message rootView when the root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewSmsChannelPhoneItemBinding(rootView);
    }

    @NonNull
    public static ViewSmsChannelPhoneItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the view is not attached and receives no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSmsChannelPhoneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_sms_channel_phone_item, parent, false);
        // attachToParent true requires a non-null parent here, or the call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootView;
    }
}
